package cmt.chinaway.com.lite.module.main.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON body of a message; its content is shown under the subtitle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageContentEntity {
    public String content;
}
