/*
 * Converts between objects and JSON strings, creating a fresh default Gson on each call. fromJson
 * never throws: it logs any failure and returns null. That includes text left over after the first
 * value and a result that cannot be cast to the requested class. toJson writes a null argument as
 * the JSON literal null, serializes any other object by its runtime class, and lets write failures
 * escape as unchecked exceptions.
 */
package in.sunny.tongchengfx.api.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

public final class JsonUtils {
    /**
     * Null json gives null without parsing. Primitive classes are wrapped before the cast, so
     * fromJson("5", int.class) yields Integer 5; text such as "{} x" fails the end-of-document
     * check, and the call returns null.
     */
    public static Object fromJson(String json, Class type) {
        Object result = null;
        try {
            Gson gson = new Gson();
            Object deserialized;
            if (json == null) {
                deserialized = null;
            } else {
                JsonReader jsonReader = new JsonReader(new StringReader(json));
                deserialized = gson.fromJson(jsonReader, type);
                // The end-of-document check runs only when a value was produced, because a null
                // result skips it.
                if (deserialized != null) {
                    try {
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            result = Primitives.wrap(type).cast(deserialized);
        } catch (Exception e) {
            Log.w("[Deserialize Error]", e);
        }
        return result;
    }

    public static String toJson(Object object) {
        Gson gson = new Gson();
        String json;
        if (object == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter out = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(Streams.writerForAppendable(out));
                boolean oldLenient = jsonWriter.isLenient();
                // Lenient mode lets the writer emit values that strict mode rejects, such as NaN.
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    Streams.write(jsonNull, jsonWriter);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            json = out.toString();
        } else {
            // Serializing by runtime class means a subclass writes its own fields, while the type
            // parameters of a generic object such as a list are not known to the adapter.
            Class cls = object.getClass();
            StringWriter out = new StringWriter();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(Streams.writerForAppendable(out));
                TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) cls));
                boolean oldLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    adapter.write(jsonWriter, object);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException e2) {
                throw new JsonIOException(e2);
            }
            json = out.toString();
        }
        return json;
    }
}
