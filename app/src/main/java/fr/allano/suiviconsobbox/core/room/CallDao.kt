/*
 * Room queries for stored calls, scoped by line (rang_voip): listing, filtering by direction,
 * counting by read status, marking read and replacing a batch.
 */
package fr.allano.suiviconsobbox.core.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import fr.allano.suiviconsobbox.model.Call
import io.reactivex.Maybe

@Dao
interface CallDao  {
    @Query("SELECT * FROM call")
    fun getAll(): Maybe<List<Call>>

    @Query("SELECT * FROM call WHERE rang_voip = :rangVoip")
    fun getByRangVoip(rangVoip: Int): Maybe<List<Call>>

    /**
     * The direction is matched as a substring of online_call_type, so "in" also matches
     * "incoming", and an empty direction matches every call of the line.
     */
    @Query("SELECT * FROM call WHERE rang_voip = :rangVoip AND online_call_type like '%' || :direction || '%'")
    fun getByRangVoipAndDirection(rangVoip: Int, direction: String): Maybe<List<Call>>

    /**
     * COUNT always yields a row, so this emits 0 rather than completing empty.
     */
    @Query("select COUNT(call.online_call_id) from call where call.rang_voip = :rangVoip AND call.read_status = :readStatus")
    fun getCurrentCountByReadStatus(rangVoip: Int, readStatus: String): Maybe<Int>

    /**
     * Marks every call of the line with read status "7", whatever its previous status.
     */
    @Query("UPDATE call set read_status = \"7\" where rang_voip = :rangVoip")
    fun updateReadStatus(rangVoip: Int)

    @Insert
    fun insert(vararg call: Call)

    @Delete
    fun delete(vararg call: Call)

    /**
     * Empty lists are skipped. Old rows are deleted before new ones are inserted, so a reused
     * primary key does not clash.
     */
    fun deleteAndInsert(newList: List<Call>, oldList: List<Call>) {
        if (oldList.isNotEmpty()) delete(*oldList.toTypedArray())
        if (newList.isNotEmpty()) insert(*newList.toTypedArray())
    }

}
