/*
 * Parses a buffer of 11-byte temperature records into a list of TmpBean, all inside the
 * constructor. Each field is sliced with the private setRange helper and converted with toUInt.
 * The date fields become both a Calendar date and a digit string, and the remaining bytes become
 * clamped method and face codes and a temperature.
 */
package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toUInt
import java.util.ArrayList
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.TmpBean

// Each record is 11 bytes: year(2), month, day, hour, minute, second, way, temperature x10 (2), face
class TmpInfo(var bytes: ByteArray){
    /**
     * Only whole records count: a 25-byte buffer gives 2 records, and its last 3 bytes are
     * ignored.
     */
    var size =  bytes.size / 11
    var tmp = ArrayList<TmpBean>()
    init{
        size = bytes.size / 11
        tmp = ArrayList<TmpBean>()
        for (i in 0 until size){
            val year =bytes.setRange(11 * i, 2).toUInt()
            // Calendar months are zero-based, so a month byte of 3 becomes 2 here and is turned
            // back into 3 in timeString.
            val month =bytes.setRange(11 * i + 2, 1).toUInt() - 1
            val date =bytes.setRange(11 * i + 3, 1).toUInt()

            val hour =bytes.setRange(11 * i + 4, 1).toUInt()
            val minute =bytes.setRange(11 * i + 5, 1).toUInt()
            val second =bytes.setRange(11 * i + 6, 1).toUInt()

            // Only the fields below are set, so the milliseconds keep the current time's value.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, date)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)

            tmp.add(TmpBean())
            tmp[i].date = calendar.time
            tmp[i].timeString = String.format("%04d%02d%02d%02d%02d%02d", year, month + 1, date, hour, minute, second)
            tmp[i].way =bytes.setRange(11 * i + 7, 1).toUInt()
            // Any way or face value above 2 is clamped to 2.
            if (tmp[i].way > 2) tmp[i].way = 2
            // The value is stored in tenths, so a raw 365 becomes 36.5.
            tmp[i].tmp = bytes.setRange(11 * i + 8, 2).toUInt() / 10.0f
            tmp[i].face = bytes.setRange(11 * i + 10, 1).toUInt()
            if (tmp[i].face > 2) tmp[i].face = 2
        }
    }
    /**
     * Copies length bytes starting at startIndex; the record count computed above keeps every
     * slice inside the buffer.
     */
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
