/*
 * Room database over the auth, line, message and call tables, with column conversions from
 * RoomTypeConverter. Each abstract getter returns the DAO for one table.
 */
package fr.allano.suiviconsobbox.core.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fr.allano.suiviconsobbox.model.Authentification
import fr.allano.suiviconsobbox.model.Call
import fr.allano.suiviconsobbox.model.Ligne
import fr.allano.suiviconsobbox.model.Message

/**
 * Any change to these four entities' schema needs this version raised.
 */
@Database(entities = [Authentification::class, Ligne::class, Message::class, Call::class], version = 4)
@TypeConverters(value = [(fr.allano.suiviconsobbox.core.transformer.RoomTypeConverter::class)])
abstract class AppDatabase : RoomDatabase() {

    abstract fun usersDao (): UserDao
    abstract fun lignesDao (): LigneDao
    abstract fun messagesDao (): MessageDao
    abstract fun callsDao (): CallDao

}
