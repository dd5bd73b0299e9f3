/*
 * Immutable API error value with a required error message, an optional status and any other JSON
 * properties kept in a map. Jackson writes it with an empty status omitted and the map flattened
 * back into the object, and reads it through the staged Builder, whose ErrorStage type makes
 * callers set the error before status or build are reachable. Equality and hashing look only at
 * error and status.
 */
package com.miverix.api.types;

import com.assemblyai.api.core.ObjectMappers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonInclude(Include.NON_ABSENT)
@JsonDeserialize(builder = Error.Builder.class)
public final class Error {
  private final String error;

  private final Optional<String> status;

  /**
   * Holds the builder's own map object, not a copy, so it is shared with the Builder that built
   * it.
   */
  private final Map<String, Object> additionalProperties;

  private Error(String error, Optional<String> status, Map<String, Object> additionalProperties) {
    this.error = error;
    this.status = status;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("error")
  public String getError() {
    return error;
  }

  @JsonProperty("status")
  public Optional<String> getStatus() {
    return status;
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Error && equalTo((Error) other);
  }

  private boolean equalTo(Error other) {
    // additionalProperties is left out, so errors that differ only in extra JSON fields are equal.
    return error.equals(other.error) && status.equals(other.status);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.error, this.status);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static ErrorStage builder() {
    return new Builder();
  }

  public interface ErrorStage {
    _FinalStage error(String error);

    Builder from(Error other);
  }

  public interface _FinalStage {
    Error build();

    _FinalStage status(Optional<String> status);

    _FinalStage status(String status);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements ErrorStage, _FinalStage {
    private String error;

    private Optional<String> status;

    /**
     * During deserialisation, JSON properties with no setter of their own are collected here
     * instead of being dropped.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
      status = Optional.empty();
    }

    @java.lang.Override
    public Builder from(Error other) {
      // Copies error and status only; the other instance's extra properties are not carried over.
      error(other.getError());
      status(other.getStatus());
      return this;
    }

    @java.lang.Override
    @JsonSetter("error")
    public _FinalStage error(String error) {
      this.error = Objects.requireNonNull(error, "error must not be null");
      return this;
    }

    @java.lang.Override
    public _FinalStage status(String status) {
      // A null status becomes an empty Optional, so this overload never stores null.
      this.status = Optional.ofNullable(status);
      return this;
    }

    /**
     * Nulls.SKIP makes a JSON null status leave the default empty Optional in place.
     */
    @java.lang.Override
    @JsonSetter(
        value = "status",
        nulls = Nulls.SKIP
    )
    public _FinalStage status(Optional<String> status) {
      this.status = status;
      return this;
    }

    @java.lang.Override
    public Error build() {
      return new Error(error, status, additionalProperties);
    }
  }
}
