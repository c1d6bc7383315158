package jaltetix.epicpc.com.start;

import static org.junit.Assert.assertNotNull;

import jaltetix.epicpc.com.AppTestBase;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void maSignsInWithPassword() {
        assertNotNull(signIn("mmiller", "Ma#2024"));
    }
}
