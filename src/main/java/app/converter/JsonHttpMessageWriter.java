/*
 * fastjson serializer that writes the string held by a springfox Json object straight into the
 * output as raw JSON, rather than as a quoted string. One shared stateless instance is exposed as
 * INSTANCE.
 */
package app.converter;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public class JsonHttpMessageWriter implements ObjectSerializer {
    public static final JsonHttpMessageWriter INSTANCE = new JsonHttpMessageWriter();

    @Override
    public void write(JSONSerializer serializer, Object json, Object targetType, Type genericTargetType, int orientation) throws IOException {
        // json字符串直接输出
        Writer writer = serializer.getWriter();
        // The cast assumes this serializer only receives Json objects, and the value is written
        // without escaping or validation.
        writer.write(((Json) json).value());
    }
}
