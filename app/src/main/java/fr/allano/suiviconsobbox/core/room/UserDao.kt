/*
 * Room access to the auth table: all rows, the first row, a lookup by server id, and an insert
 * that replaces the row already holding the same primary key.
 */
package fr.allano.suiviconsobbox.core.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.allano.suiviconsobbox.model.Authentification
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface UserDao {
    @Query("SELECT * FROM auth")
    fun getAll(): Maybe<List<Authentification>>

    /**
     * Blocking query; Room rejects it on the main thread unless main-thread queries are allowed.
     */
    @Query("select * from auth limit 1")
    fun getUser(): Authentification

    /**
     * Single errors when no row matches, whereas getByIdMaybe completes empty.
     */
    @Query("SELECT * FROM auth WHERE server_id = :srvId")
    fun getById(srvId: String): Single<Authentification>

    @Query("SELECT * FROM auth WHERE server_id = :srvId")
    fun getByIdMaybe(srvId: String): Maybe<Authentification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: Authentification)

}
