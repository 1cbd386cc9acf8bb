/*
 * Converts between JSON and objects through one shared Jackson mapper that also registers the
 * Kotlin module. The mapper is built lazily on first use and reused by every call. Parse and write
 * errors propagate to the caller as IOException subtypes.
 */
package cmt.chinaway.com.lite.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.util.ArrayList;

public class JsonUtils {

    /**
     * The field is volatile so that double-checked locking never publishes a partly built mapper
     * to another thread.
     */
    private static volatile ObjectMapper objectMapper;

    private static ObjectMapper getMapper() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a mapper.
        if (objectMapper == null) {
            synchronized (JsonUtils.class) {
                if (objectMapper == null) {
                    KotlinModule module = new KotlinModule.Builder().build();
                    objectMapper = JsonMapper.builder()
                            .addModule(module)
                            .build();
                }
            }
        }

        return objectMapper;
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonParseException, JsonMappingException, IOException {
        return getMapper().readValue(json, type);
    }

    /**
     * Builds the type ArrayList<entityClass> at run time, so the elements are typed even though T
     * itself is inferred unchecked at the call site; for example, entityClass User reads a JSON
     * array into an ArrayList of User.
     */
    public static <T> T fromJsonList(String json, Class<?> entityClass) throws JsonGenerationException, JsonMappingException, IOException {
        ObjectMapper mapper = getMapper();
        return mapper.readValue(json, mapper.getTypeFactory().constructParametricType(ArrayList.class, entityClass));
    }

    public static String toJson(Object object) throws JsonGenerationException, JsonMappingException, IOException {
        return getMapper().writeValueAsString(object);
    }
}
