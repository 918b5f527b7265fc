package converter;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.DateTime;

/**
 * greenDAO converter of LocationModel's time: a DateTime is stored as its ISO-8601 text.
 */
public class UserDetailsView implements PropertyConverter<DateTime, String> {

    @Override
    public DateTime convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : DateTime.parse(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(DateTime entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }
}
