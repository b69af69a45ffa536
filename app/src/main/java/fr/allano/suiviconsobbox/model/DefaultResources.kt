/*
 * Holds one decoded JSON object of mostly text values, plus one boolean flag, for the rest of the
 * app to read. Gson fills each property from the JSON key named in its @SerializedName annotation
 * rather than from the Kotlin property name. So renaming a property leaves the mapping intact,
 * while editing an annotation string changes which key is read. There are no methods or shared
 * state: callers decode once and then read the properties. The data class adds value equality,
 * copy and a generated toString over all the properties.
 */
package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotation string currently matches its property name exactly, so the JSON keys and the
 * Kotlin names line up one to one. The two wording_background annotations split across lines
 * follow the same pattern. Every property except url_mdp and feature_analytics is declared
 * nullable, so callers must handle null for these values. The Kotlin types are the only null
 * markers here: url_mdp is String and feature_analytics is Boolean. Removing a property drops its
 * key from decoding without error, because Gson ignores JSON keys it has no field for. Adding a
 * property needs a matching annotation only if its name differs from the key.
 */
data class DefaultResources(
    @SerializedName("version_major") val version_major: String?,
    @SerializedName("version_minor") val version_minor: String?,
    @SerializedName("config_registration_app_id") val config_registration_app_id: String?,
    @SerializedName("version_os_minimum") val version_os_minimum: String?,
    @SerializedName("config_user_agent_start_smp") val config_user_agent_start_smp: String?,
    @SerializedName("url_store_ecm") val url_store_ecm: String?,
    @SerializedName("url_scheme_ecm") val url_scheme_ecm: String?,
    @SerializedName("url_mdp") val url_mdp: String,
    @SerializedName("wording_titre_appli") val wording_titre_appli: String?,
    @SerializedName("feature_analytics") val feature_analytics: Boolean,
    @SerializedName("wording_alert_permission_title") val wording_alert_permission_title: String?,
    @SerializedName("wording_alert_permission_details") val wording_alert_permission_details: String?,
    @SerializedName("wording_invite_auth") val wording_invite_auth: String?,
    @SerializedName("wording_title_alert_auth") val wording_title_alert_auth: String?,
    @SerializedName("wording_auth_account_suspended_title") val wording_auth_account_suspended_title: String?,
    @SerializedName("wording_auth_account_suspended_message") val wording_auth_account_suspended_message: String?,
    @SerializedName("wording_auth_invalid_password_title") val wording_auth_invalid_password_title: String?,
    @SerializedName("wording_auth_limit_device_title") val wording_auth_limit_device_title: String?,
    @SerializedName("wording_auth_invalid_password_message") val wording_auth_invalid_password_message: String?,
    @SerializedName("wording_auth_limit_device_message") val wording_auth_limit_device_message: String?,
    @SerializedName("wording_title_no_network") val wording_title_no_network: String?,
    @SerializedName("wording_no_network_no_cache") val wording_no_network_no_cache: String?,
    @SerializedName("wording_no_network_cache") val wording_no_network_cache: String?,
    @SerializedName("wording_auth_bad_login_pwd") val wording_auth_bad_login_pwd: String?,
    @SerializedName("wording_no_service_cache") val wording_no_service_cache: String?,
    @SerializedName("wording_no_service_no_cache") val wording_no_service_no_cache: String?,
    @SerializedName("wording_cache_expire") val wording_cache_expire: String?,
    @SerializedName("wording_forward_bad_entry") val wording_forward_bad_entry: String?,
    @SerializedName("wording_share_alert_title") val wording_share_alert_title: String?,
    @SerializedName("wording_app_not_configured") val wording_app_not_configured: String?,
    @SerializedName("wording_background_no_message") val wording_background_no_message: String?,
    @SerializedName("wording_background_no_saved_message") val wording_background_no_saved_message: String?,
    @SerializedName("wording_background_no_call_log") val wording_background_no_call_log: String?,
    @SerializedName(
        "wording_background_no_sent_call_log"
    ) val wording_background_no_sent_call_log: String?,
    @SerializedName(
        "wording_background_no_received_call_log"
    ) val wording_background_no_received_call_log: String?,
    @SerializedName("wording_background_no_missed_call_log") val wording_background_no_missed_call_log: String?,
    @SerializedName("wording_alert_bad_authent_details") val wording_alert_bad_authent_details: String?,
    @SerializedName("wording_alert_bad_authent_title") val wording_alert_bad_authent_title: String?,
)
