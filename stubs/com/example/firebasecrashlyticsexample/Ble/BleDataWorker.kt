// Stand-in for the Bluetooth link to the CheckMe device, which is not here: a simulated device
// that is always reached and answers each file read with one reading taken now (BP 120/80, pulse 72,
// SpO2 98, temperature 36.8 C, a 10 s ECG), laid out as the com.evvelor.checkme parsers read them.
package com.example.firebasecrashlyticsexample.Ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.evvelor.checkme.ble.format.DeviceInfo
import jaltetix.epicpc.com.ble.utils.Constant
import kotlinx.coroutines.channels.Channel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import kotlin.math.exp

class BleDataWorker {

    data class FileProgress(val name: String = "", val progress: Int = 0)

    companion object {
        val fileProgressChannel = Channel<FileProgress>(Channel.CONFLATED)
    }

    private var device: BluetoothDevice? = null

    fun initWorker(context: Context, bluetoothDevice: BluetoothDevice?) {
        Constant.initVar(context)
        device = bluetoothDevice
    }

    suspend fun waitConnect(): Boolean {
        return true
    }

    /** Saves the named device file under Constant.getPathX; null for a file the device does not hold. */
    suspend fun getFile(fileName: String): Boolean? {
        val bytes = SimulatedCheckme.file(fileName) ?: return null
        File(Constant.getPathX(fileName)).writeBytes(bytes)
        fileProgressChannel.send(FileProgress(fileName, 100))
        return true
    }

    suspend fun getDeviceInfo(): Any {
        return DeviceInfo(SimulatedCheckme.deviceInfo().toByteArray())
    }

    fun disConnect() {
        device = null
    }
}

private object SimulatedCheckme {
    private const val USER_ID = 1

    fun deviceInfo(): String =
        "{\"Model\":\"Checkme (simulated)\",\"HardwareVer\":\"1.0\",\"SoftwareVer\":\"1.0\",\"SN\":\"SIM0000001\"}"

    fun file(name: String): ByteArray? {
        val now = Calendar.getInstance()
        return when (name) {
            "usr.dat" -> record {
                b(USER_ID); text("Patient", 16); b(0); b(0); le(1980, 2); b(1); b(1); le(700, 2); le(175, 2)
            }
            "${USER_ID}nibp.dat" -> record { date(now); le(120, 2); le(80, 2); b(72) }
            "${USER_ID}dlc.dat" -> record { date(now); le(72, 2); b(0); b(98); b(52); b(72); b(0); b(0) }
            "oxi.dat" -> record { date(now); b(0); b(98); b(72); b(52); b(0) }
            "tmp.dat" -> record { date(now); b(0); le(368, 2); b(0) }
            "ecg.dat" -> record { date(now); b(0); b(0); b(0) }
            "${USER_ID}ped.dat", "bpcal.dat", "slm.dat" -> ByteArray(0)
            else -> if (name.matches(Regex("\\d{14}"))) ecgWave() else null
        }
    }

    // Header hr, QRS, ST x100, QT, QTc, PVCs, then 10 s of a 72/min beat at 250 samples a second.
    private fun ecgWave(): ByteArray = record {
        le(72, 2); le(96, 2); le(5, 2); le(380, 2); le(415, 2); le(0, 2)
        for (n in 0 until 2500) {
            val t = (n % 208).toDouble()
            val v = 80 * g(t, 40.0, 8.0) - 100 * g(t, 66.0, 3.0) + 1000 * g(t, 72.0, 3.0) -
                    200 * g(t, 78.0, 3.0) + 250 * g(t, 135.0, 15.0)
            le(v.toInt() and 0xFFFF, 2)
        }
    }

    private fun g(t: Double, centre: Double, width: Double) = exp(-(t - centre) * (t - centre) / (2 * width * width))

    private fun record(build: ByteArrayOutputStream.() -> Unit): ByteArray = ByteArrayOutputStream().apply(build).toByteArray()

    private fun ByteArrayOutputStream.b(v: Int) = write(v and 0xFF)

    private fun ByteArrayOutputStream.le(v: Int, length: Int) {
        for (i in 0 until length) write((v shr (8 * i)) and 0xFF)
    }

    private fun ByteArrayOutputStream.text(s: String, length: Int) {
        val bytes = s.toByteArray(Charsets.UTF_8).copyOf(length)
        write(bytes, 0, length)
    }

    private fun ByteArrayOutputStream.date(c: Calendar) {
        le(c.get(Calendar.YEAR), 2); b(c.get(Calendar.MONTH) + 1); b(c.get(Calendar.DAY_OF_MONTH))
        b(c.get(Calendar.HOUR_OF_DAY)); b(c.get(Calendar.MINUTE)); b(c.get(Calendar.SECOND))
    }
}
