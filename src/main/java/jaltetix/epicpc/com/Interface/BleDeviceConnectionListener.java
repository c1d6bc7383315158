/*
 * Callback for a connection result; a failure also carries a Boolean switch flag.
 */
package jaltetix.epicpc.com.Interface;

public interface BleDeviceConnectionListener {

    public void  onConnectionSuccessful();

    public void onConnectionFailed(Boolean shouldSwitch);

}
