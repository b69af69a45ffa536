package fr.allano.suiviconsobbox.core.enums

enum class ReadStatus(val value: String) {
    Read("LU"), Unread("NON_LU");

    companion object {

        /**
         * The lookup uses valueOf, which matches constant names. A null, unknown or failing value
         * is logged and becomes Read.
         */
        fun getValue(value: String?) : ReadStatus {
            return try {
                ReadStatus.valueOf(value ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                ReadStatus.Read
            }
        }
    }

}
