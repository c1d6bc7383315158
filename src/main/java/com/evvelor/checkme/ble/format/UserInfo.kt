/*
 * Parses a buffer of 27-byte user records into an array of UserBean, all inside the constructor.
 * Single-byte fields go through unsigned(), and multi-byte fields are sliced by setRange and
 * converted with toUInt. The birth year, month and day are combined into a Calendar date.
 */
package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toUInt
import com.evvelor.checkme.utils.unsigned
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.UserBean

// Each record is 27 bytes: id, name (16), icon, sex, birth year (2), month, day, weight x10 (2), height (2)
class UserInfo(var bytes: ByteArray) {
    var size = bytes.size / 27
    var user = arrayOf<UserBean>()

    init {
        size = bytes.size / 27
        // There is one bean per whole record, and trailing bytes short of 27 are ignored.
        user = Array(size) { UserBean() }
        for (i in 0 until size){

            user[i].id = bytes[27 * i].unsigned().toString()
            // All 16 bytes are decoded, so any padding bytes stay in the name.
            user[i].name = String(bytes.setRange(27 * i + 1, 16), Charsets.UTF_8)
            user[i].ico = bytes[27 * i + 17].unsigned()
            user[i].sex = bytes[27 * i + 18].unsigned()
            val year = bytes.setRange(27 * i + 19, 2).toUInt()
            // Calendar months are zero-based, so a byte of 1 means January.
            val month = bytes.setRange(27 * i + 21, 1).toUInt() - 1
            val date = bytes.setRange(27 * i + 22, 1).toUInt()
            // Only the date fields are set, so the time of day keeps the current time.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, date)
            user[i].birthday = calendar.time
            // Weight is stored in tenths, and integer division drops the fraction, so a raw 705
            // gives 70.
            user[i].weight = bytes.setRange(27 * i + 23, 2).toUInt() / 10
            user[i].height = bytes.setRange(27 * i + 25, 2).toUInt()
        }
    }
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
