package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * tableName fixes the SQL name that the query strings in VovSchedulesDao name directly. Room
 * checks those queries against this entity when it compiles them, so renaming the table here
 * without editing those strings stops the build.
 */
@Entity(tableName = "VovSchedule")
public class VovSchedule  implements Serializable {

    /**
     * With autoGenerate, Room treats 0 in this int as unset and lets SQLite choose the key, so a
     * fresh object always inserts as a new row: the first insert into an empty table gets 1 and
     * the next gets 2. Room declares the column AUTOINCREMENT, so if deleteAllSchedules removes
     * rows 1 to 5, the next insert gets 6, not 1.
     */
    @PrimaryKey(autoGenerate = true)
    public int number;

    /**
     * A fresh object still returns 0 here after insertVovSchedule, because that method returns
     * void and Room does not write the generated key back into the object. Only objects read
     * through getAllVovSchedules carry the stored key.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Declared as Long rather than long, so the column is nullable and a missing value reads back
     * as null, not 0. Unboxing a null into a long throws NullPointerException, so callers must
     * check for null first.
     */
    @ColumnInfo(name = "active_flag")
    public Long active_flag;

    /**
     * Kept as text, unlike the numeric identifiers such as contact_id, so values keep leading
     * zeros and any non-digit characters exactly as given.
     */
    @ColumnInfo(name = "allscripts_id")
    public String allscripts_id;

    @ColumnInfo(name = "alt_address_city")
    public String alt_address_city;

    @ColumnInfo(name = "alt_address_country")
    public String alt_address_country;

    @ColumnInfo(name = "alt_address_postalcode")
    public String alt_address_postalcode;

    @ColumnInfo(name = "alt_address_state")
    public String alt_address_state;

    @ColumnInfo(name = "alt_address_street")
    public String alt_address_street;

    /**
     * The field and the column keep the capital letters. SQLite compares column names without
     * regard to case, so no other column in this table may differ from this one only by case.
     */
    @ColumnInfo(name = "AppointmentID")
    public Long AppointmentID;

    /**
     * Stored as text, and nothing here parses or orders it. Sorting these values as strings
     * matches time order only when they share one fixed-width format: as text, "9:30" sorts after
     * "10:00".
     */
    @ColumnInfo(name = "ApptTime")
    public String ApptTime;

    /**
     * A separate column from ApptTime, and nothing here keeps the two in step, so setting one
     * leaves the other as it was.
     */
    @ColumnInfo(name = "ApptTime2")
    public String ApptTime2;

    @ColumnInfo(name = "appttype")
    public String appttype;

    @ColumnInfo(name = "assigned_user_id")
    public String assigned_user_id;

    @ColumnInfo(name = "assistant")
    public String assistant;

    @ColumnInfo(name = "assistant_phone")
    public String assistant_phone;

    @ColumnInfo(name = "attending")
    public String attending;

    /**
     * Holds the whole encoded image as one text value. getAllVovSchedules selects every column of
     * every row, so large values here raise the memory that each full read of the table needs.
     */
    @ColumnInfo(name = "base64image")
    public String base64image;

    /**
     * A text column kept apart from Patient_DOB; no code here derives one from the other or checks
     * that they agree.
     */
    @ColumnInfo(name = "birthdate")
    public String birthdate;

    @ColumnInfo(name = "cc_email")
    public String cc_email;

    @ColumnInfo(name = "cc_id")
    public String cc_id;

    /**
     * checkin is text while checkin_status below is a nullable number. The two columns are stored
     * independently, and setting one does not touch the other.
     */
    @ColumnInfo(name = "checkin")
    public String checkin;

    @ColumnInfo(name = "checkin_status")
    public Long checkin_status;

    @ColumnInfo(name = "Comment")
    public String Comment;

    @ColumnInfo(name = "contact_id")
    public Long contact_id;

    /**
     * Nothing stamps this value automatically; the column holds whatever string was set on the
     * object before the insert, or null if none was.
     */
    @ColumnInfo(name = "created_at")
    public String created_at;

    @ColumnInfo(name = "created_by")
    public Long created_by;

    @ColumnInfo(name = "date_reviewed")
    public String date_reviewed;

    /**
     * Only a column: getAllVovSchedules has no WHERE clause, so rows whose deleted_at is set are
     * still returned with the rest.
     */
    @ColumnInfo(name = "deleted_at")
    public String deleted_at;

    @ColumnInfo(name = "department")
    public String department;

    @ColumnInfo(name = "description")
    public String description;

    /**
     * Nullable Long, so null, 0 and 1 are three distinct stored states. Any test on it has to
     * decide what null means before unboxing.
     */
    @ColumnInfo(name = "do_not_call")
    public Long do_not_call;

    /**
     * Kept as text, so any arithmetic on a duration needs the caller to parse it first and to
     * handle null.
     */
    @ColumnInfo(name = "Duration")
    public String Duration;

    @ColumnInfo(name = "ehr_id")
    public String ehr_id;

    @ColumnInfo(name = "email")
    public String email;

    @ColumnInfo(name = "epic_patient")
    public String epic_patient;

    @ColumnInfo(name = "first_name")
    public String first_name;

    @ColumnInfo(name = "gender")
    public String gender;

    @ColumnInfo(name = "hide_ssn")
    public String hide_ssn;

    @ColumnInfo(name = "household_members")
    public String household_members;

    /**
     * Unlike number, this column has no primary-key or unique constraint. Inserting two objects
     * with the same id gives two rows that differ only in number.
     */
    @ColumnInfo(name = "id")
    public Long id;

    @ColumnInfo(name = "is_active_marketing")
    public String is_active_marketing;

    /**
     * A flag stored as text, not as a number like active_flag. Comparisons against it are string
     * comparisons, so "1", "true" and "Y" are all different values.
     */
    @ColumnInfo(name = "is_eigtheen")
    public String is_eigtheen;

    @ColumnInfo(name = "is_inactive")
    public String is_inactive;

    @ColumnInfo(name = "last_name")
    public String last_name;

    @ColumnInfo(name = "lawful_basis")
    public String lawful_basis;

    @ColumnInfo(name = "lawful_basis_source")
    public String lawful_basis_source;

    @ColumnInfo(name = "lead_source")
    public String lead_source;

    @ColumnInfo(name = "lead_status")
    public String lead_status;

    @ColumnInfo(name = "Link_Control_Number")
    public String Link_Control_Number;

    /**
     * The extra space after public has no effect; the column is an ordinary nullable text column.
     */
    @ColumnInfo(name = "LocationName")
    public  String LocationName;

    @ColumnInfo(name = "ma")
    public String ma;

    @ColumnInfo(name = "middle_name")
    public String middle_name;

    @ColumnInfo(name = "modified_by")
    public Long modified_by;

    @ColumnInfo(name = "mrn")
    public String mrn;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "OrgName")
    public String OrgName;

    /**
     * A nullable Long; each row holds its own copy, with no foreign key linking it to any other
     * table.
     */
    @ColumnInfo(name = "OrganizationID")
    public Long OrganizationID;

    @ColumnInfo(name = "organizationMRN")
    public String organizationMRN;

    @ColumnInfo(name = "passcode")
    public String passcode;

    @ColumnInfo(name = "patient")
    public String patient;

    /**
     * Kept as text next to birthdate; the entity does not parse it, so any date format or null
     * that was set is stored as it is.
     */
    @ColumnInfo(name = "Patient_DOB")
    public String Patient_DOB;

    @ColumnInfo(name = "PatientFirstName")
    public String PatientFirstName;

    /**
     * A numeric id held alongside the text columns patient and patient_number; the three are
     * stored independently and nothing here checks that they match.
     */
    @ColumnInfo(name = "patientID")
    public Long patientID;

    @ColumnInfo(name = "PatientLastName")
    public String PatientLastName;

    @ColumnInfo(name = "patient_number")
    public String patient_number;

    @ColumnInfo(name = "phone_fax")
    public String phone_fax;

    @ColumnInfo(name = "phone_home")
    public String phone_home;

    @ColumnInfo(name = "phone_mobile")
    public String phone_mobile;

    @ColumnInfo(name = "phone_other")
    public String phone_other;

    @ColumnInfo(name = "phone_work")
    public String phone_work;

    @ColumnInfo(name = "photo")
    public String photo;

    @ColumnInfo(name = "pm_id")
    public String pm_id;

    /**
     * Practitioner_ID and ProviderID are separate nullable Long columns, each with its own name
     * column, and no code here links a name to its id.
     */
    @ColumnInfo(name = "Practitioner_ID")
    public Long Practitioner_ID;

    @ColumnInfo(name = "Practitioner_Name")
    public String Practitioner_Name;

    @ColumnInfo(name = "pref_prov")
    public String pref_prov;

    @ColumnInfo(name = "preferred_contact_method")
    public String preferred_contact_method;

    @ColumnInfo(name = "preferred_location")
    public String preferred_location;

    @ColumnInfo(name = "preferred_practitioner")
    public String preferred_practitioner;

    @ColumnInfo(name = "preferred_time_slot")
    public String preferred_time_slot;

    @ColumnInfo(name = "primary_address_city")
    public String primary_address_city;

    @ColumnInfo(name = "primary_address_country")
    public String primary_address_country;

    @ColumnInfo(name = "primary_address_postalcode")
    public String primary_address_postalcode;

    @ColumnInfo(name = "primary_address_state")
    public String primary_address_state;

    @ColumnInfo(name = "primary_address_street")
    public String primary_address_street;

    @ColumnInfo(name = "primary_contact")
    public String primary_contact;

    @ColumnInfo(name = "Provider")
    public String Provider;

    @ColumnInfo(name = "ProviderID")
    public Long ProviderID;

    @ColumnInfo(name = "reason")
    public String reason;

    @ColumnInfo(name = "reports_to_id")
    public String reports_to_id;

    @ColumnInfo(name = "room_id")
    public String room_id;

    @ColumnInfo(name = "salutation")
    public String salutation;

    /**
     * SchedComment is a column distinct from Comment; the two are read and written independently.
     */
    @ColumnInfo(name = "SchedComment")
    public String SchedComment;

    @ColumnInfo(name = "SchedText")
    public String SchedText;

    /**
     * hide_ssn and supress_ssn are separate text columns; getSsn returns this value as stored
     * whatever those two hold.
     */
    @ColumnInfo(name = "ssn")
    public String ssn;

    @ColumnInfo(name = "Status")
    public String Status;

    /**
     * The column string is spelled the same as the field, so the schema uses exactly this name.
     */
    @ColumnInfo(name = "tatuscoslor")
    public String tatuscoslor;

    @ColumnInfo(name = "suffix")
    public String suffix;

    @ColumnInfo(name = "supress_ssn")
    public String supress_ssn;

    /**
     * TimeIn, TimeOut and TimeStart are independent text columns; nothing here orders them or
     * checks that TimeOut follows TimeIn.
     */
    @ColumnInfo(name = "TimeIn")
    public String TimeIn;

    @ColumnInfo(name = "TimeOut")
    public String TimeOut;

    @ColumnInfo(name = "TimeStart")
    public String TimeStart;

    @ColumnInfo(name = "title")
    public String title;

    /**
     * An ordinary column that happens to be named type; Room quotes column names in the SQL it
     * generates, so the name works in its statements.
     */
    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "updated_at")
    public String updated_at;

    @ColumnInfo(name = "username")
    public String username;

    @ColumnInfo(name = "vendor_type")
    public String vendor_type;

    /**
     * Returns the stored Long, which may be null for rows where the column was empty.
     */
    public Long getActive_flag() {
        return active_flag;
    }

    public void setActive_flag(Long active_flag) {
        this.active_flag = active_flag;
    }

    public String getAllscripts_id() {
        return allscripts_id;
    }

    public void setAllscripts_id(String allscripts_id) {
        this.allscripts_id = allscripts_id;
    }

    public String getAlt_address_city() {
        return alt_address_city;
    }

    public void setAlt_address_city(String alt_address_city) {
        this.alt_address_city = alt_address_city;
    }

    public String getAlt_address_country() {
        return alt_address_country;
    }

    public void setAlt_address_country(String alt_address_country) {
        this.alt_address_country = alt_address_country;
    }

    public String getAlt_address_postalcode() {
        return alt_address_postalcode;
    }

    public void setAlt_address_postalcode(String alt_address_postalcode) {
        this.alt_address_postalcode = alt_address_postalcode;
    }

    public String getAlt_address_state() {
        return alt_address_state;
    }

    public void setAlt_address_state(String alt_address_state) {
        this.alt_address_state = alt_address_state;
    }

    public String getAlt_address_street() {
        return alt_address_street;
    }

    public void setAlt_address_street(String alt_address_street) {
        this.alt_address_street = alt_address_street;
    }

    /**
     * May return null; callers that assign it to a long unbox it and throw NullPointerException
     * for rows without a value.
     */
    public Long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(Long appointmentID) {
        // The parameter differs from the field only by the case of its first letter, so this
        // assignment reaches the field without this. Renaming the parameter to match the field
        // exactly would make the line assign the parameter to itself.
        AppointmentID = appointmentID;
    }

    public String getApptTime() {
        return ApptTime;
    }

    public void setApptTime(String apptTime) {
        // As with the other capitalized fields, the lower-case parameter name is what keeps this
        // assignment pointing at the field.
        ApptTime = apptTime;
    }

    public String getApptTime2() {
        return ApptTime2;
    }

    public void setApptTime2(String apptTime2) {
        ApptTime2 = apptTime2;
    }

    public String getAppttype() {
        return appttype;
    }

    public void setAppttype(String appttype) {
        this.appttype = appttype;
    }

    public String getAssigned_user_id() {
        return assigned_user_id;
    }

    public void setAssigned_user_id(String assigned_user_id) {
        this.assigned_user_id = assigned_user_id;
    }

    public String getAssistant() {
        return assistant;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public String getAssistant_phone() {
        return assistant_phone;
    }

    public void setAssistant_phone(String assistant_phone) {
        this.assistant_phone = assistant_phone;
    }

    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    /**
     * Returns the same String the field holds, with no decoding; turning it into an image is left
     * to the caller.
     */
    public String getBase64image() {
        return base64image;
    }

    public void setBase64image(String base64image) {
        this.base64image = base64image;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCc_email() {
        return cc_email;
    }

    public void setCc_email(String cc_email) {
        this.cc_email = cc_email;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public Long getCheckin_status() {
        return checkin_status;
    }

    public void setCheckin_status(Long checkin_status) {
        this.checkin_status = checkin_status;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        // The parameter name comment differs from the field Comment only in case; that is the only
        // thing stopping this line from assigning the parameter to itself.
        Comment = comment;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        // Only assigns; the value reaches the database only if the object is later passed to
        // insertVovSchedule.
        this.created_at = created_at;
    }

    public Long getCreated_by() {
        return created_by;
    }

    public void setCreated_by(Long created_by) {
        this.created_by = created_by;
    }

    public String getDate_reviewed() {
        return date_reviewed;
    }

    public void setDate_reviewed(String date_reviewed) {
        this.date_reviewed = date_reviewed;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDo_not_call() {
        return do_not_call;
    }

    public void setDo_not_call(Long do_not_call) {
        this.do_not_call = do_not_call;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        // Accepts any string, including null or an empty string; nothing checks that it holds a
        // number.
        Duration = duration;
    }

    public String getEhr_id() {
        return ehr_id;
    }

    public void setEhr_id(String ehr_id) {
        this.ehr_id = ehr_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEpic_patient() {
        return epic_patient;
    }

    public void setEpic_patient(String epic_patient) {
        this.epic_patient = epic_patient;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHide_ssn() {
        return hide_ssn;
    }

    public void setHide_ssn(String hide_ssn) {
        this.hide_ssn = hide_ssn;
    }

    public String getHousehold_members() {
        return household_members;
    }

    public void setHousehold_members(String household_members) {
        this.household_members = household_members;
    }

    public Long getId() {
        // Returns the column id, not the primary key; use getNumber for the key that Room
        // generated.
        return id;
    }

    public void setId(Long id) {
        // Changing id on an object that was already inserted does not change the stored row; the
        // DAO has no update method, so only a new insert writes the new value.
        this.id = id;
    }

    public String getIs_active_marketing() {
        return is_active_marketing;
    }

    public void setIs_active_marketing(String is_active_marketing) {
        this.is_active_marketing = is_active_marketing;
    }

    public String getIs_eigtheen() {
        return is_eigtheen;
    }

    public void setIs_eigtheen(String is_eigtheen) {
        this.is_eigtheen = is_eigtheen;
    }

    public String getIs_inactive() {
        return is_inactive;
    }

    public void setIs_inactive(String is_inactive) {
        this.is_inactive = is_inactive;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLawful_basis() {
        return lawful_basis;
    }

    public void setLawful_basis(String lawful_basis) {
        this.lawful_basis = lawful_basis;
    }

    public String getLawful_basis_source() {
        return lawful_basis_source;
    }

    public void setLawful_basis_source(String lawful_basis_source) {
        this.lawful_basis_source = lawful_basis_source;
    }

    public String getLead_source() {
        return lead_source;
    }

    public void setLead_source(String lead_source) {
        this.lead_source = lead_source;
    }

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    public String getLink_Control_Number() {
        return Link_Control_Number;
    }

    public void setLink_Control_Number(String link_Control_Number) {
        // The lower-case first letter of the parameter is what separates it from the field
        // Link_Control_Number here.
        Link_Control_Number = link_Control_Number;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public Long getModified_by() {
        return modified_by;
    }

    public void setModified_by(Long modified_by) {
        this.modified_by = modified_by;
    }

    public String getMrn() {
        return mrn;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public Long getOrganizationID() {
        return OrganizationID;
    }

    public void setOrganizationID(Long organizationID) {
        // Accepts null, which is stored as SQL NULL because the column is nullable.
        OrganizationID = organizationID;
    }

    public String getOrganizationMRN() {
        return organizationMRN;
    }

    public void setOrganizationMRN(String organizationMRN) {
        this.organizationMRN = organizationMRN;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getPatient_DOB() {
        return Patient_DOB;
    }

    public void setPatient_DOB(String patient_DOB) {
        // Stores the string unchanged; no date validation or reformatting happens on the way to
        // the column.
        Patient_DOB = patient_DOB;
    }

    public String getPatientFirstName() {
        return PatientFirstName;
    }

    public void setPatientFirstName(String patientFirstName) {
        PatientFirstName = patientFirstName;
    }

    public Long getPatientID() {
        // May return null; the boxed type lets a row exist without a patient id.
        return patientID;
    }

    public void setPatientID(Long patientID) {
        this.patientID = patientID;
    }

    public String getPatientLastName() {
        return PatientLastName;
    }

    public void setPatientLastName(String patientLastName) {
        PatientLastName = patientLastName;
    }

    public String getPatient_number() {
        return patient_number;
    }

    public void setPatient_number(String patient_number) {
        this.patient_number = patient_number;
    }

    public String getPhone_fax() {
        return phone_fax;
    }

    public void setPhone_fax(String phone_fax) {
        this.phone_fax = phone_fax;
    }

    public String getPhone_home() {
        return phone_home;
    }

    public void setPhone_home(String phone_home) {
        this.phone_home = phone_home;
    }

    public String getPhone_mobile() {
        return phone_mobile;
    }

    public void setPhone_mobile(String phone_mobile) {
        this.phone_mobile = phone_mobile;
    }

    public String getPhone_other() {
        return phone_other;
    }

    public void setPhone_other(String phone_other) {
        this.phone_other = phone_other;
    }

    public String getPhone_work() {
        return phone_work;
    }

    public void setPhone_work(String phone_work) {
        this.phone_work = phone_work;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public Long getPractitioner_ID() {
        return Practitioner_ID;
    }

    public void setPractitioner_ID(Long practitioner_ID) {
        // Assigns the field Practitioner_ID through the case difference in the parameter name, as
        // the other capitalized setters do.
        Practitioner_ID = practitioner_ID;
    }

    public String getPractitioner_Name() {
        return Practitioner_Name;
    }

    public void setPractitioner_Name(String practitioner_Name) {
        Practitioner_Name = practitioner_Name;
    }

    public String getPref_prov() {
        return pref_prov;
    }

    public void setPref_prov(String pref_prov) {
        this.pref_prov = pref_prov;
    }

    public String getPreferred_contact_method() {
        return preferred_contact_method;
    }

    public void setPreferred_contact_method(String preferred_contact_method) {
        this.preferred_contact_method = preferred_contact_method;
    }

    public String getPreferred_location() {
        return preferred_location;
    }

    public void setPreferred_location(String preferred_location) {
        this.preferred_location = preferred_location;
    }

    public String getPreferred_practitioner() {
        return preferred_practitioner;
    }

    public void setPreferred_practitioner(String preferred_practitioner) {
        this.preferred_practitioner = preferred_practitioner;
    }

    public String getPreferred_time_slot() {
        return preferred_time_slot;
    }

    public void setPreferred_time_slot(String preferred_time_slot) {
        this.preferred_time_slot = preferred_time_slot;
    }

    public String getPrimary_address_city() {
        return primary_address_city;
    }

    public void setPrimary_address_city(String primary_address_city) {
        this.primary_address_city = primary_address_city;
    }

    public String getPrimary_address_country() {
        return primary_address_country;
    }

    public void setPrimary_address_country(String primary_address_country) {
        this.primary_address_country = primary_address_country;
    }

    public String getPrimary_address_postalcode() {
        return primary_address_postalcode;
    }

    public void setPrimary_address_postalcode(String primary_address_postalcode) {
        this.primary_address_postalcode = primary_address_postalcode;
    }

    public String getPrimary_address_state() {
        return primary_address_state;
    }

    public void setPrimary_address_state(String primary_address_state) {
        this.primary_address_state = primary_address_state;
    }

    public String getPrimary_address_street() {
        return primary_address_street;
    }

    public void setPrimary_address_street(String primary_address_street) {
        this.primary_address_street = primary_address_street;
    }

    public String getPrimary_contact() {
        return primary_contact;
    }

    public void setPrimary_contact(String primary_contact) {
        this.primary_contact = primary_contact;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public Long getProviderID() {
        return ProviderID;
    }

    public void setProviderID(Long providerID) {
        // Accepts null as well as any Long; no range check applies to the value.
        ProviderID = providerID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReports_to_id() {
        return reports_to_id;
    }

    public void setReports_to_id(String reports_to_id) {
        this.reports_to_id = reports_to_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSchedComment() {
        return SchedComment;
    }

    public void setSchedComment(String schedComment) {
        // The parameter schedComment differs from the field only in case, so the field is updated
        // without this.
        SchedComment = schedComment;
    }

    public String getSchedText() {
        return SchedText;
    }

    public void setSchedText(String schedText) {
        SchedText = schedText;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        // Any string is accepted; the entity keeps no list of allowed status values.
        Status = status;
    }

    public String getTatuscoslor() {
        return tatuscoslor;
    }

    public void setTatuscoslor(String tatuscoslor) {
        this.tatuscoslor = tatuscoslor;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSupress_ssn() {
        return supress_ssn;
    }

    public void setSupress_ssn(String supress_ssn) {
        this.supress_ssn = supress_ssn;
    }

    public String getTimeIn() {
        return TimeIn;
    }

    public void setTimeIn(String timeIn) {
        // Stores the given text as is; the entity does not compare it with TimeOut or TimeStart.
        TimeIn = timeIn;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }

    public String getTimeStart() {
        return TimeStart;
    }

    public void setTimeStart(String timeStart) {
        // Like the other capitalized setters, this relies on the parameter's lower-case first
        // letter to reach the field.
        TimeStart = timeStart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        // Returns the column named type as stored, which may be null.
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        // Nothing updates this automatically when other fields change; it holds only what the
        // caller last set.
        this.updated_at = updated_at;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // Only assigns the field; the database sees the value when the object is inserted.
        this.username = username;
    }

    public String getVendor_type() {
        return vendor_type;
    }

    public void setVendor_type(String vendor_type) {
        // Like every setter here, this only assigns. Because VovSchedulesDao has no update method,
        // a changed value reaches the table only through a fresh insert, which adds a new row.
        this.vendor_type = vendor_type;
    }
}
