/*
 * Room type converter that stores lists of Long ids as a JSON array string through Gson and parses
 * them back.
 */
package app.podcasts.db

import androidx.room.TypeConverter
import com.google.gson.Gson

class LongListConverter {

    val gson = Gson()

    @TypeConverter
    fun parseIdList(value: String): ArrayList<Long> {
        return gson.fromJson(value, Array<Long>::class.java).toCollection(ArrayList())
    }

    @TypeConverter
    fun toJson(ids: ArrayList<Long>): String = gson.toJson(ids)
}
