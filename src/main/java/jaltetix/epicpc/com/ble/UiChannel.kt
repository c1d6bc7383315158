package jaltetix.epicpc.com.ble

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel

/**
 * Progress (0 to 100) of reading the device files. The reader closes it when done; the next
 * reading gets a new one.
 */
object UiChannel {
    private var channel = Channel<Int>(Channel.CONFLATED)

    @OptIn(ExperimentalCoroutinesApi::class)
    val progressChannel: Channel<Int>
        get() {
            if (channel.isClosedForSend) channel = Channel(Channel.CONFLATED)
            return channel
        }
}
