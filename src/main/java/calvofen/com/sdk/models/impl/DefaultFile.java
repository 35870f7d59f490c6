/*
 * Record holding only a file name. Jackson reads it through setName, or the one-argument
 * constructor builds it directly.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultFile {

    private String name;

    public DefaultFile() {

    }

    public DefaultFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
