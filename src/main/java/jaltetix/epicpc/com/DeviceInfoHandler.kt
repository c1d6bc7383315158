/*
 * Connects to a Bluetooth LE device through a shared BleDataWorker, downloads its data files, and
 * turns them into beans passed to a DeviceInfoValueListener. All state lives in the companion
 * object, so every instance shares the listeners, the device, the context and the current user id.
 * startConnection must run first: it stores the listeners, initialises the worker and reports
 * whether the connection came up within ten seconds. startReadingUser then downloads usr.dat on an
 * IO coroutine and signals readUser through a conflated channel. readUser fetches per-user and
 * common files, posts progress to UiChannel.progressChannel and ends by parsing oxi.dat, and the
 * other get*Info methods later parse files found at Constant.getPathX paths.
 */
package jaltetix.epicpc.com

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log

import com.example.firebasecrashlyticsexample.Ble.BleDataWorker
import com.example.firebasecrashlyticsexample.Ble.BleScanManager
import com.evvelor.checkme.ble.format.BPInfo
import com.evvelor.checkme.ble.format.DeviceInfo
import com.evvelor.checkme.ble.format.DlcInfo
import com.evvelor.checkme.ble.format.EcgInfo
import com.evvelor.checkme.ble.format.EcgWaveInfo
import com.evvelor.checkme.ble.format.TmpInfo
import com.evvelor.checkme.ble.format.UserInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

import jaltetix.epicpc.com.Interface.BleDeviceConnectionListener
import jaltetix.epicpc.com.Interface.DeviceInfoValueListener
import jaltetix.epicpc.com.ble.UiChannel
import jaltetix.epicpc.com.ble.bean.BPBean
import jaltetix.epicpc.com.ble.bean.DlcBean
import jaltetix.epicpc.com.ble.bean.EcgBean
import jaltetix.epicpc.com.ble.bean.OxyBean
import jaltetix.epicpc.com.ble.bean.TmpBean
import jaltetix.epicpc.com.ble.utils.Constant

import unnamed.OxyInfo

class DeviceInfoHandler(){

    /**
     * Companion members act as process-wide state that every DeviceInfoHandler instance reads and
     * writes, so a second startConnection replaces the listeners and device for all of them.
     */
    companion object {
        var currentUser = 0
        var isOffline: Boolean = false
        lateinit var userInfo: UserInfo
        /**
         * Stays true until readUser or readUsers reaches its end; an exception in either leaves it
         * true.
         */
        var loading = true
        /**
         * Set to the first user's id in readUser and readUsers; getDlcInfo and getBpInfo prefix
         * their file names with it, so they depend on a user read having run first.
         */
        var currentId: String = ""
        val bleWorker = BleDataWorker()
        val scan = BleScanManager()
        val dataScope = CoroutineScope(Dispatchers.IO)
        val uiScope = CoroutineScope(Dispatchers.Main)
        /**
         * CONFLATED keeps only the latest value and send never suspends, so the download coroutine
         * finishes even if readUser has not reached receive yet.
         */
        private val userChannel = Channel<Int>(Channel.CONFLATED)
        private var bleDeviceConnectionListener: BleDeviceConnectionListener? = null
        var bluetoothDevice: BluetoothDevice? =  null
        var context: Context? =  null
        private var deviceInfoValueListener: DeviceInfoValueListener? =  null
        /**
         * Each name is appended to every user id, so a user with id "1" gets "1dlc.dat",
         * "1ped.dat" and "1nibp.dat".
         */
        private var userFileName = arrayOf("dlc.dat", "ped.dat", "nibp.dat")
        /**
         * Fetched once with no user prefix, after all per-user files.
         */
        private var commonFileName = arrayOf("bpcal.dat", "ecg.dat", "oxi.dat", "tmp.dat", "slm.dat")
    }


    /**
     * Must be called before any other method, because it sets the static listeners and device that
     * the others read.
     */
    fun startConnection(context: Context,bleDeviceConnectionListener: BleDeviceConnectionListener,bluetoothDevice: BluetoothDevice,deviceInfoValueListener: DeviceInfoValueListener){
        DeviceInfoHandler.context = context
        DeviceInfoHandler.bleDeviceConnectionListener = bleDeviceConnectionListener
        DeviceInfoHandler.bluetoothDevice = bluetoothDevice
        DeviceInfoHandler.deviceInfoValueListener = deviceInfoValueListener

        Log.e("startConnection()","called")
        // The worker is initialised before waitConnect is awaited, so the wait below observes this
        // device.
        bleWorker.initWorker(context, bluetoothDevice)
        dataScope.launch {
            // c is null if waitConnect does not finish within 10,000 ms, or if it returns null
            // itself; the two lines below then fire exactly one callback, on an IO thread.
            val c = withTimeoutOrNull(10_000) {
                bleWorker.waitConnect()
            }
            c?.let { bleDeviceConnectionListener.onConnectionSuccessful() }
            c ?: bleDeviceConnectionListener.onConnectionFailed(true)
        }

    }

    /**
     * Download and parse run in separate coroutines, so readUser may start before or after getFile
     * returns; the channel orders them.
     */
    fun startReadingUser(){
        dataScope.launch {
            val c = withTimeoutOrNull(10_000) {
                bleWorker.getFile("usr.dat")
            }
            // Sends 1 when getFile returns a non-null result within 10 seconds, and 0 on timeout
            // or a null result.
            c?.let {
                userChannel.send(1)
            } ?: userChannel.send(0)
        }
        uiScope.launch {
            readUser()
        }

    }
    /**
     * Read user info
     * Store each user info in User Object
     * Download the files of every user and the common files
     * After completion start reading Oxy info
     */
    @SuppressLint("CheckResult")
     internal suspend fun readUser() {
        deviceInfoValueListener?.setRealValButton("reading user info..")
        // Suspends until startReadingUser signals that usr.dat has downloaded. If that download
        // times out, a failure signal is sent and this reports it and returns.
        if (userChannel.receive() != 1) {
            deviceInfoValueListener?.setRealValButton("usr.dat download timed out")
            bleDeviceConnectionListener?.onConnectionFailed(true)
            return
        }
        // Reads the file getFile just saved, using the path Constant.getPathX builds for that
        // name.
        val bytes = File(Constant.getPathX("usr.dat")).readBytes()
        userInfo = UserInfo(bytes)
        // Progress is split into size steps, and integer division truncates each one. For example,
        // with 2 users size is 12, so the first update sends 100 / 12 = 8.
        val size = 1 + userInfo.user.size * userFileName.size + commonFileName.size
        UiChannel.progressChannel.send(100 / size)

        // Starts at 1 to count the usr.dat step, so after the last common file currentProgress
        // equals size and the final update is 100; with 2 users, 11 increments take it from 1 to
        // 12.
        var currentProgress = 1
        // With an empty user list, user[0] throws, and the exception leaves readUser before any
        // per-user file is fetched.
        currentId = DeviceInfoHandler.userInfo.user[0].id
        DeviceInfoHandler.userInfo.user.forEach { userBean ->
            userFileName.forEach {
                // Files are fetched one after another in list order; the result is not checked, so
                // progress advances whether or not the download succeeded.
                bleWorker.getFile(userBean.id + it)
                currentProgress++
                UiChannel.progressChannel.send(currentProgress * 100 / size)
            }
            Log.e("User item", "--------------------------------------------------------------");
            Log.e("Name", "" + userBean.name);
            Log.e("birthday", "" + userBean.birthday);
            Log.e("id", "" + userBean.id);

        }
        commonFileName.forEach {
            bleWorker.getFile(it)
            currentProgress++
            UiChannel.progressChannel.send(currentProgress * 100 / size)
        }
        // Pauses 300 ms after the last progress send before closing the channel, which ends the
        // progress stream for its receivers.
        delay(300)
        UiChannel.progressChannel.close()
        // Runs before loading is cleared, so oxygen data reaches the listener before the read
        // counts as finished.
        getOxygenInfo()
        loading = false
    }

    /**
     * Unlike readUser, it fetches only the per-user files, sizes progress without the common files
     * and does not call getOxygenInfo; with 2 users size is 7, so updates run from 100 / 7 = 14 up
     * to 7 * 100 / 7 = 100.
     */
    internal suspend fun readUsers() {
        Log.e("readUser()","called")
        deviceInfoValueListener?.setRealValButton("reading user..")
        // The received value is discarded, so this continues even after a 0 signal; if usr.dat is
        // then missing, readBytes throws and the catch below handles it.
        userChannel.receive()
        Log.e("receiving User", "called")
        deviceInfoValueListener?.setRealValButton("receiving user channel..")
        try {
            deviceInfoValueListener?.setRealValButton("reading usr.dat file")
            val bytes = File(Constant.getPathX("usr.dat")).readBytes()
            deviceInfoValueListener?.setRealValButton("reading bytes")
            userInfo = UserInfo(bytes)
            val size = userInfo.user.size * userFileName.size + 1
            deviceInfoValueListener?.setRealValButton("userInfo.user.size  * userFileName.size + 1 :"+size)
            UiChannel.progressChannel.send(100 / size)

            var currentProgress = 1
            currentId = DeviceInfoHandler.userInfo.user[0].id
            deviceInfoValueListener?.setRealValButton("checking user details")
            DeviceInfoHandler.userInfo.user.forEach { userBean ->
                userFileName.forEach {
                    if (!it.contains("tmp") && !it.contains("oxi")) {
                        bleWorker.getFile(userBean.id + it)
                    } else {
                        bleWorker.getFile(userBean.id + it)
                    }
                    currentProgress++
                    Log.e("GetFile", userBean.id + it)
                    UiChannel.progressChannel.send(currentProgress * 100 / size)
                }
                Log.e("User item", "--------------------------------------------------------------");
                Log.e("Name", "" + userBean.name);
                Log.e("birthday", "" + userBean.birthday);
                Log.e("id", "" + userBean.id);

            }
            delay(300)
            UiChannel.progressChannel.close()
            loading = false
        }catch (e: Exception){
            Log.e("readUsers()", "failed", e)
            UiChannel.progressChannel.close()
            deviceInfoValueListener?.setRealValButton("reading users failed")
            deviceInfoValueListener?.activateValueButton()
       }
    }


    /**
     * Passes false, whereas a connection timeout and a failed usr.dat download pass true.
     */
    fun disConnect(){
        bleWorker.disConnect()
        bleDeviceConnectionListener?.onConnectionFailed(false)
    }

    /**
     * Read the device info and pass its key/value pairs to the listener
     */
    private fun checkDeviceInfo() {
        // Runs on a new MainScope each call and builds one "key: value" line per JSON key, in the
        // order the iterator returns them.
        Log.e("checkDeviceInfo()","called")
        MainScope().launch {
            // The cast throws ClassCastException inside the coroutine if getDeviceInfo returns
            // anything other than a DeviceInfo.
            val versionInfo = (bleWorker.getDeviceInfo() as DeviceInfo).json
            val jsonObject = versionInfo
            val keys: Iterator<String> = jsonObject.keys()
            var version = ""
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.get(key)
                version += "$key: "
                version += "$value \n"

            }
            deviceInfoValueListener?.setDeviceInfo(version)
            Log.e("DeviceInfo()","" + version)
        }
    }

    /**
     * Read Oxygen file and pass its last OxyBean to the listener
     */
    @SuppressLint("CheckResult")
     fun getOxygenInfo() {
        // Reads the common oxi.dat, not a per-user file, and has no try block, so a parse error
        // propagates to the caller, which is readUser.
        deviceInfoValueListener?.setRealValButton("checking oxygen info")
        val file = File(Constant.getPathX("oxi.dat"))
        Log.e("Oxygen file", "oxi.dat")

        if (file.exists()) {
            val oxyinfo =
                file.readBytes()
            // An empty file sends nothing to the listener, and neither does a missing one.
            if (oxyinfo.isNotEmpty()) {
                val infor = OxyInfo(oxyinfo)
                Log.i("OxiFrag OxyInfo", "infor " + infor)
                // After the loop it holds the last record in the file; if OxyInfo parses no
                // records it stays null and null is passed to setOxygenInfo.
                var oxyBeanFile: OxyBean? = null
                var oxyText = ""
                infor.oxy.let {
                    it.forEach {
                        oxyBeanFile = it
                        Log.i("OxyInfo", "--------------------------------");
                        Log.i("OxyInfo date", "" + it.date);
                        Log.i("OxyInfo oxy", "" + it.oxy);
                        Log.i("OxyInfo pi", "" + it.pi);
                        Log.i("OxyInfo pr", "" + it.pr);
                        oxyText += "\nOxyInfo--------------------------------"
                        oxyText += "\nOxyInfo date" + it.date
                        oxyText += "\nOxyInfo oxy" + it.oxy
                        oxyText += "\nOxyInfo pi" + it.pi
                        oxyText += "\nOxyInfo pr" + it.pr
                    }
                }
                deviceInfoValueListener?.setOxygenInfo(oxyBeanFile)
            }
        } else {
            Log.i("OxyInfo", "Oxygen file not available");
        }
    }


    fun getDlcInfo(){
        deviceInfoValueListener?.setRealDLCButton("checking Dlc info...")
        // The file name is currentId + "dlc.dat", e.g. "1dlc.dat" for user "1"; the last record,
        // or null if there are none, goes to setDlcInfo.
        val file = File(Constant.getPathX(currentId + "dlc.dat"))
        if(file.exists()){
            val dlcInfo = file.readBytes()
            val infor = DlcInfo(dlcInfo)
            var dlcBean:DlcBean? = null
            var dlcText = ""
            infor.dlc.let {
                it.forEach {
                    dlcBean = it
                    Log.i("DLCInfo", "--------------------------------");
                    Log.i("DLCInfo date", "" + it.date);
                    Log.i("DLCInfo oxy", "" + it.oxy);
                    Log.i("DLCInfo pi", "" + it.pi);
                    Log.i("DLCInfo pr", "" + it.pr);
                    Log.i("DLCInfo hr", "" + it.hr);
                    Log.i("DLCInfo bpiFace", "" + it.bpiFace);
                    Log.i("DLCInfo eface", "" + it.eface);
                    Log.i("DLCInfo oface", "" + it.oface);
                    Log.i("DLCInfo timeString", "" + it.timeString);
                    dlcText += "\nDLCInfo--------------------------------"
                    dlcText += "\nDLCInfo date" + it.date
                    dlcText += "\nDLCInfo oxy" + it.oxy
                    dlcText += "\nDLCInfo pi" + it.pi
                    dlcText += "\nDLCInfo pr" + it.pr
                    dlcText += "\nDLCInfo hr" + it.hr
                    dlcText += "\nDLCInfo bpiFace" + it.bpiFace
                    dlcText += "\nDLCInfo eface" + it.eface
                    dlcText += "\nDLCInfo oface" + it.oface
                    dlcText += "\nDLCInfo timeString" + it.timeString
                }
            }
            deviceInfoValueListener?.setDlcInfo(dlcBean)
        }else{
            Log.e("dlc.dat", "this file does'nt exist")
        }

    }

    fun getBpInfo(){
        deviceInfoValueListener?.setRealValButton("checking BP info...")
        // Uses currentId as a prefix like getDlcInfo; a missing file or any exception while
        // reading or parsing only re-enables the value button.
        val file = File(Constant.getPathX(currentId + "nibp.dat"))
      try {
          if (file.exists()) {
              val bpInfo = file.readBytes()
              val infor = BPInfo(bpInfo)
              var bpBean: BPBean? = null
              var bpText = ""
              infor.bp.let {
                  it.forEach {
                      bpBean = it
                      Log.i("BpInfo", "--------------------------------");
                      Log.i("BpInfo date", "" + it.date);
                      Log.i("BpInfo sys", "" + it.sys);
                      Log.i("BpInfo dia", "" + it.dia);
                      Log.i("BpInfo pr", "" + it.pr);
                      Log.i("BpInfo timeString", "" + it.timeString);
                      bpText += "\nBpInfo--------------------------------"
                      bpText += "\nBpInfo date" + it.date
                      bpText += "\nBpInfo sys" + it.sys
                      bpText += "\nBpInfo dia" + it.dia
                      bpText += "\nBpInfo pr" + it.pr
                      bpText += "\nBpInfo timeString" + it.timeString
                  }
              }
              deviceInfoValueListener?.setBPInfo(bpBean)
          } else {
              Log.e(currentId + "nibp.dat", "this file does'nt exist")
              deviceInfoValueListener?.activateValueButton()
          }
      }catch (e:Exception){
          deviceInfoValueListener?.activateValueButton()
      }
    }

    fun getTempInfo(){
        deviceInfoValueListener?.setRealTEMPButton("checking Temp info...")
        // Reads the common tmp.dat; the last TmpBean, or null if the file holds none, goes to
        // setTempInfo, and a missing file re-enables the button.
        val file = File(Constant.getPathX("tmp.dat"))
        if (file.exists()) {
            val tempInfo = file.readBytes()
            val infor = TmpInfo(tempInfo)
            var tempBean: TmpBean? = null
            var tempText = ""
            infor.tmp.let {
                it.forEach {
                    tempBean = it
                    Log.i("TempInfo", "--------------------------------");
                    Log.i("TempInfo date", "" + it.date);
                    Log.i("TempInfo face", "" + it.face);
                    Log.i("TempInfo tmp", "" + it.tmp);
                    Log.i("TempInfo way", "" + it.way);
                    Log.i("TempInfo timeString", "" + it.timeString);
                    tempText += "\nTempInfo--------------------------------"
                    tempText += "\nTempInfo date" + it.date
                    tempText += "\nTempInfo face" + it.face
                    tempText += "\nTempInfo tmp" + it.tmp
                    tempText += "\nTempInfo way" + it.way
                    tempText += "\nTempInfo timeString" + it.timeString
                }
            }
            deviceInfoValueListener?.setTempInfo(tempBean)
        } else {
            deviceInfoValueListener?.setRealValButton("tmp.dat file unavailable")
            deviceInfoValueListener?.activateValueButton()
            Log.e("tmp.dat", "this file does'nt exist")
        }
    }

    fun getEcgInfo() {
        deviceInfoValueListener?.setRealTEMPButton("checking ECG info...")
        // Reads the common ecg.dat and keeps only its last record, whose timeString names the wave
        // file loaded next.
        val file = File(Constant.getPathX("ecg.dat"))
        if (file.exists()) {
            val tempInfo = file.readBytes()
            val infor = EcgInfo(tempInfo)
            var ecgBean: EcgBean? = null
            var ecgText = ""
            infor.ecg.let {
                it.forEach {
                    ecgBean = it
                    Log.i("ECGInfo", "--------------------------------");
                    Log.i("ECGInfo date", "" + it.date);
                    Log.i("ECGInfo face", "" + it.face);
                    Log.i("ECGInfo voice", "" + it.voice);
                    Log.i("ECGInfo way", "" + it.way);
                    Log.i("ECGInfo timeString", "" + it.timeString);
                    ecgText += "\nECGInfo--------------------------------"
                    ecgText += "\nECGInfo date" + it.date
                    ecgText += "\nECGInfo face" + it.face
                    ecgText += "\nECGInfo voice" + it.voice
                    ecgText += "\nECGInfo way" + it.way
                    ecgText += "\nECGInfo timeString" + it.timeString
                }
            }

            // With no records, getEcgWaveInfo is skipped and the button is re-enabled straight
            // away.
            ecgBean?.let {
                bean -> getEcgWaveInfo(bean.timeString)
            } ?: deviceInfoValueListener?.activateValueButton()
        }  else {
            deviceInfoValueListener?.setRealValButton("ecg.dat file unavailable")
            deviceInfoValueListener?.activateValueButton()
            Log.e("ecg.dat", "this file does'nt exist")
        }
    }


    /**
     * Loads the waveform file named by timeString, downloading it first if absent, and passes the
     * parsed EcgWaveInfo to setEcgInfo.
     */
    private fun getEcgWaveInfo(timeString: String){
        var ecgWaveInfo: EcgWaveInfo? = null
        deviceInfoValueListener?.setRealTEMPButton("checking Wave info...")
        // Existence is checked before the coroutine starts, so the download is attempted only for
        // a file not already on disk.
        val exists = File(Constant.getPathX(timeString)).exists()
        MainScope().launch {
            if (!exists)
                bleWorker.getFile(timeString)
            val file = File(Constant.getPathX(timeString))
            // Posts progress 0 and then -100 to the worker's file progress channel, 100 ms apart,
            // before the file is parsed.
            kotlinx.coroutines.delay(100)
            BleDataWorker.fileProgressChannel.send(BleDataWorker.FileProgress(progress = 0))
            kotlinx.coroutines.delay(100)
            BleDataWorker.fileProgressChannel.send(BleDataWorker.FileProgress(progress = -100))
            // Checked again after the download attempt; if the file is still missing, nothing is
            // parsed and only the button is re-enabled.
            if (file.exists()) {
                ecgWaveInfo = EcgWaveInfo(file.readBytes())
                deviceInfoValueListener?.setEcgInfo(ecgWaveInfo)
                deviceInfoValueListener?.activateValueButton()
            } else {
                deviceInfoValueListener?.activateValueButton()
            }
        }
        // The button is reactivated inside the coroutine, once the wave file is fetched or parsed.
    }


}
