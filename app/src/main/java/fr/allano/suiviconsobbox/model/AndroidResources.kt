/*
 * Holds seventeen string values that Gson reads from JSON keys of the same names: version numbers
 * and the minimum OS version, several url values, popup texts, user-agent prefixes and permission
 * alert wording. Version numbers arrive as strings and are not parsed here.
 */
package fr.allano.suiviconsobbox.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so the class lacks a no-arg constructor and Gson builds it without
 * running the constructor; a key absent from the JSON then leaves its property null despite the
 * non-null String type.
 */
data class AndroidResources(
    @SerializedName("info") val info: String,
    @SerializedName("version_major") val version_major: String,
    @SerializedName("version_minor") val version_minor: String,
    @SerializedName("version_build") val version_build: String,
    @SerializedName("version_os_minimum") val version_os_minimum: String,
    @SerializedName("url_update") val url_update: String,
    @SerializedName("url_mdp") val url_mdp: String,
    @SerializedName("info_popup") val info_popup: String,
    @SerializedName("major_popup") val major_popup: String,
    @SerializedName("minor_popup") val minor_popup: String,
    @SerializedName("version_os_popup") val version_os_popup: String,
    @SerializedName("config_user_agent_start_smp") val config_user_agent_start_smp: String,
    @SerializedName("config_user_agent_start_tab") val config_user_agent_start_tab: String,
    @SerializedName("url_store_ecm") val url_store_ecm: String,
    @SerializedName("url_scheme_ecm") val url_scheme_ecm: String,
    @SerializedName("wording_alert_permission_title") val wording_alert_permission_title: String,
    @SerializedName("wording_alert_permission_details") val wording_alert_permission_details: String
)
