package entity;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter: dates are stored as epoch-millisecond timestamps; null stays null.
 */
public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
