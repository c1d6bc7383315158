package jaltetix.epicpc.com.application;

import androidx.core.content.FileProvider;

/**
 * The FileProvider behind the "jaltetix.epicpc.com.provider" authority (provider_paths); a class
 * can be declared as a provider only once, so the second authority gets this subclass.
 */
public class ProviderFileProvider extends FileProvider {
}
