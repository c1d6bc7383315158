package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toUInt
import java.util.ArrayList
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.DlcBean

// Daily check, 15 bytes a record: year(2), month, day, hour, minute, second, heart rate(2), ECG face,
// SpO2, PI x10, pulse rate, oxygen face, BP index face
class DlcInfo(var bytes: ByteArray){
    /**
     * Whole 15-byte records only; leftover bytes are ignored and an empty array gives no records.
     */
    var size = bytes.size / 15
    var dlc = ArrayList<DlcBean>()
    init{
        size = bytes.size / 15
        dlc = ArrayList<DlcBean>()
        for (i in 0 until size){
            val year = bytes.setRange(15 * i, 2).toUInt()
            val month = bytes.setRange(15 * i + 2, 1).toUInt() - 1
            val date = bytes.setRange(15 * i + 3, 1).toUInt()
            val hour = bytes.setRange(15 * i + 4, 1).toUInt()
            val minute = bytes.setRange(15 * i + 5, 1).toUInt()
            val second = bytes.setRange(15 * i + 6, 1).toUInt()

            val calendar = Calendar.getInstance()
            calendar.set(year, month, date, hour, minute, second)

            dlc.add(DlcBean())
            dlc[i].date = calendar.time
            dlc[i].timeString = String.format("%04d%02d%02d%02d%02d%02d", year, month + 1, date, hour, minute, second)
            dlc[i].hr = bytes.setRange(15 * i + 7, 2).toUInt()
            dlc[i].eface = bytes.setRange(15 * i + 9, 1).toUInt()
            dlc[i].oxy = bytes.setRange(15 * i + 10, 1).toUInt()
            // Stored in tenths: raw 52 gives 5.2.
            dlc[i].pi = bytes.setRange(15 * i + 11, 1).toUInt() / 10.0f
            dlc[i].pr = bytes.setRange(15 * i + 12, 1).toUInt()
            dlc[i].oface = bytes.setRange(15 * i + 13, 1).toUInt()
            dlc[i].bpiFace = bytes.setRange(15 * i + 14, 1).toUInt()
            // Faces above 2 become 2, as in TmpInfo.
            if (dlc[i].eface > 2) dlc[i].eface = 2
            if (dlc[i].oface > 2) dlc[i].oface = 2
            if (dlc[i].bpiFace > 2) dlc[i].bpiFace = 2
        }
    }
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
