package sdkplugin;

/**
 * Stand-in for the outside SDK's plug-in that MyApplication hands to SdkInitializer.
 */
public class SdkPlugin {
}
