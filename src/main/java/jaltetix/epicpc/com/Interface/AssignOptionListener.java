/*
 * Callback with two methods, each receiving the schedule parent item for openAssignMA or
 * openAssignRoom.
 */
package jaltetix.epicpc.com.Interface;

import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;

public interface AssignOptionListener {

    void openAssignMA(PatientScheduleParentItem patientScheduleParentItem);
    void openAssignRoom(PatientScheduleParentItem patientScheduleParentItem);

}
