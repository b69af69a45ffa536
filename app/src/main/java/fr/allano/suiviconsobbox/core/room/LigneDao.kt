/*
 * Room queries for the ligne table: all lines, one by rang_voip, the current default, renaming,
 * and batch replacement.
 */
package fr.allano.suiviconsobbox.core.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import fr.allano.suiviconsobbox.model.Ligne
import io.reactivex.Maybe

@Dao
interface LigneDao {
    @Query("SELECT * FROM ligne")
    fun getAll(): Maybe<List<Ligne>>

    @Query("SELECT * FROM ligne where rang_voip = :rangVoip")
    fun getByRangVoip(rangVoip: Int): Maybe<Ligne>

    /**
     * Without ORDER BY, which row wins when several have is_current = 1 is unspecified; with none,
     * the Maybe completes empty.
     */
    @Query("SELECT * FROM ligne where is_current = 1 LIMIT 1")
    fun getDefault(): Maybe<Ligne>

    /**
     * Changes only the custom name; other columns of the line stay as stored.
     */
    @Query("update ligne set custom_ligne_name = :name where rang_voip = :rangVoip")
    fun update(rangVoip: Int, name: String)

    /**
     * The default conflict strategy aborts, so inserting an existing primary key throws.
     */
    @Insert
    fun insert(vararg ligne: Ligne)

    @Insert
    fun insertLine(ligne: Ligne)

    @Delete
    fun delete(vararg ligne: Ligne)

    /**
     * Unlike CallDao, this calls delete and insert even for empty lists.
     */
    fun deleteAndInsert(newList: List<Ligne>, oldList: List<Ligne>) {
        delete(*oldList.toTypedArray())
        insert(*newList.toTypedArray())
    }

}
