package jaltetix.epicpc.com.start;

import static org.junit.Assert.assertEquals;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.utils.UtilMethods;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    /** User name and password open Home (signIn checks it) with the server's token and her staff id kept; the password is not in any address. */
    @Test
    public void maSignsInWithPassword() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        assertEquals(server.data().getAsJsonArray("tokens").get(0).getAsJsonObject().get("token").getAsString(), UtilMethods.getToken(home));
        assertEquals("102", UtilMethods.getUserStaffId(home));
        assertEquals("[]", server.urls.stream().filter(u -> u.contains("Ma%232024")).collect(java.util.stream.Collectors.toList()).toString());   // the password goes in the body, not the address
    }
}
