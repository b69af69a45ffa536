package fr.allano.suiviconsobbox.core.enums

enum class ReadStatus(val value: String) {
    Read("LU"), Unread("NON_LU");

    companion object {

        /**
         * The lookup matches the server's value ("LU", "NON_LU"). A null, unknown or failing value
         * is logged and becomes Read.
         */
        fun getValue(value: String?) : ReadStatus {
            return try {
                ReadStatus.values().first { it.value == value }
            } catch (e: Exception) {
                e.printStackTrace()
                ReadStatus.Read
            }
        }
    }

}
