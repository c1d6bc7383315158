/*
 * Callback through which device readings reach the implementer. Oxygen, BP, DLC and temperature
 * each have a string setter for the real-value button and a bean setter for the full reading.
 * Separate methods cover the device info text, button activation and ECG wave info.
 */
package jaltetix.epicpc.com.Interface;

import com.evvelor.checkme.ble.format.EcgWaveInfo;

import jaltetix.epicpc.com.ble.bean.BPBean;
import jaltetix.epicpc.com.ble.bean.DlcBean;
import jaltetix.epicpc.com.ble.bean.OxyBean;
import jaltetix.epicpc.com.ble.bean.TmpBean;

public interface DeviceInfoValueListener {

    void setDeviceInfo(String deviceInfoText);

    void setRealValButton(String o2ValueText);

    void activateValueButton();

    void setOxygenInfo(OxyBean oxyBean);

    void setRealBPButton(String bpValueText);

    void setBPInfo(BPBean bpBean);

    void setRealDLCButton(String dlcValueText);

    void setDlcInfo(DlcBean dlcBean);

    void setRealTEMPButton(String tempValueText);

    void setTempInfo(TmpBean tmpBean);

    void setEcgInfo(EcgWaveInfo ecgInfo);
}
