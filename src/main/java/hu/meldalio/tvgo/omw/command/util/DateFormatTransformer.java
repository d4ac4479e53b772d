package hu.meldalio.tvgo.omw.command.util;

import java.text.DateFormat;
import java.util.Date;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads and writes {@link Date} values of the XML APIs with the given format. DateFormat is not
 * thread safe, and one instance is shared by the serializer, so both directions lock it.
 */
public class DateFormatTransformer implements Transform<Date> {

    private final DateFormat dateFormat;

    public DateFormatTransformer(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public Date read(String value) throws Exception {
        synchronized (dateFormat) {
            return dateFormat.parse(value);
        }
    }

    @Override
    public String write(Date value) throws Exception {
        synchronized (dateFormat) {
            return dateFormat.format(value);
        }
    }
}
