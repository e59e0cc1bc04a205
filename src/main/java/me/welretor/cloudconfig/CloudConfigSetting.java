package me.welretor.cloudconfig;

/**
 * The settings of the cloud config file, each with its key in the file and its default.
 */
public enum CloudConfigSetting {
    /**
     * Every default is a string. This one is a comma-separated list of field names.
     */
    REQUIRED_FIELDS_FOR_REGISTRATION("requiredFieldsForRegistration", "firstname,lastname"),
    /**
     * Each feature counts as enabled when the file does not set it.
     */
    EXHIBITOR_REQUEST_INFORMATION_ENABLED("exhibitorRequestInformationEnabled", "true"),
    EXHIBITOR_MESSAGING_ENABLED("exhibitorMessagingEnabled", "true"),
    ENABLE_RATINGS("enableRatings", "true");

    private final String mKey;
    private final String mDefaultValue;

    CloudConfigSetting(String key, String defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }
}
