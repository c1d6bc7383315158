package unnamed

import com.evvelor.checkme.utils.toUInt
import java.util.ArrayList
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.OxyBean

// Each record is 12 bytes: year(2), month, day, hour, minute, second, way, SpO2, pulse rate, PI x10, face
class OxyInfo(var bytes: ByteArray){
    /**
     * Whole 12-byte records only; leftover bytes are ignored and an empty array gives no records.
     */
    var size = bytes.size / 12
    var oxy = ArrayList<OxyBean>()
    init{
        size = bytes.size / 12
        oxy = ArrayList<OxyBean>()
        for (i in 0 until size){
            val year = bytes.setRange(12 * i, 2).toUInt()
            val month = bytes.setRange(12 * i + 2, 1).toUInt() - 1
            val date = bytes.setRange(12 * i + 3, 1).toUInt()
            val hour = bytes.setRange(12 * i + 4, 1).toUInt()
            val minute = bytes.setRange(12 * i + 5, 1).toUInt()
            val second = bytes.setRange(12 * i + 6, 1).toUInt()

            val calendar = Calendar.getInstance()
            calendar.set(year, month, date, hour, minute, second)

            oxy.add(OxyBean())
            oxy[i].date = calendar.time
            oxy[i].timeString = String.format("%04d%02d%02d%02d%02d%02d", year, month + 1, date, hour, minute, second)
            oxy[i].way = bytes.setRange(12 * i + 7, 1).toUInt()
            oxy[i].oxy = bytes.setRange(12 * i + 8, 1).toUInt()
            oxy[i].pr = bytes.setRange(12 * i + 9, 1).toUInt()
            // Stored in tenths: raw 52 gives 5.2.
            oxy[i].pi = bytes.setRange(12 * i + 10, 1).toUInt() / 10.0f
            oxy[i].face = bytes.setRange(12 * i + 11, 1).toUInt()
            if (oxy[i].face > 2) oxy[i].face = 2
        }
    }
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
