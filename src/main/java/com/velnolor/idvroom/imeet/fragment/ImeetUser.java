/*
 * Holds one user record (id, name, optional phone number, role and status) as an immutable value
 * that can be read from or written to a GraphQL response. Mapper reads the six fields by index
 * from $responseFields and hands them to the constructor, which rejects null for everything except
 * mobile. marshaller writes the fields back using the same indexes. equals, hashCode and toString
 * treat mobile as possibly null, and toString and hashCode cache their results after the first
 * call.
 */
package com.velnolor.idvroom.imeet.fragment;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.velnolor.idvroom.imeet.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Models a user.
 */
public class ImeetUser implements GraphqlFragment {
  /**
   * Selects on the server type User; the field order here has to line up with $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ImeetUser on User {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  mobile\n"
      + "  role\n"
      + "  status\n"
      + "}";

  /**
   * mobile is the only entry marked nullable (true), which matches the constructor storing it
   * without a check.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.emptyList()),
    ResponseField.forString("mobile", "mobile", null, true, Collections.emptyList()),
    ResponseField.forString("role", "role", null, false, Collections.emptyList()),
    ResponseField.forString("status", "status", null, false, Collections.emptyList())
  };

  /**
   * Type names for which this fragment applies; a conditional mapper can check a response's
   * __typename against this list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("User"));

  final String __typename;

  final String id;

  final String name;

  final String mobile;

  final String role;

  final String status;

  private volatile String $toString;

  private volatile int $hashCode;

  private volatile boolean $hashCodeMemoized;

  public ImeetUser(String __typename, String id, String name,
      String mobile, String role, String status) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    // Left unchecked, so a user without a phone number ends up with a null mobile.
    this.mobile = mobile;
    this.role = Utils.checkNotNull(role, "role == null");
    this.status = Utils.checkNotNull(status, "status == null");
  }

  /**
   * The name of this GraphQL type
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * The unique id used to identify a user.
   */
  public String id() {
    return this.id;
  }

  /**
   * The name of this user.
   */
  public String name() {
    return this.name;
  }

  /**
   * The phone number of this user.
   */
  public String mobile() {
    return this.mobile;
  }

  /**
   * The role of this user.
   */
  public String role() {
    return this.role;
  }

  /**
   * The status of this user.
   */
  public String status() {
    return this.status;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], name);
        // mobile is written as it is, possibly null, under its nullable field description.
        writer.writeString($responseFields[3], mobile);
        writer.writeString($responseFields[4], role);
        writer.writeString($responseFields[5], status);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "ImeetUser{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "mobile=" + mobile + ", "
        + "role=" + role + ", "
        + "status=" + status
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImeetUser) {
      ImeetUser that = (ImeetUser) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.name.equals(that.name)
       && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
       && this.role.equals(that.role)
       && this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      // A null mobile contributes 0 to the hash, the same as a string whose hashCode is 0; equals
      // still tells the two apart.
      h ^= (mobile == null) ? 0 : mobile.hashCode();
      h *= 1000003;
      h ^= role.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<ImeetUser> {
    public Mapper() {
    }

    @Override
    public ImeetUser map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      // Uses index 3, the same as the marshaller, so reordering the array means updating both.
      final String mobile = reader.readString($responseFields[3]);
      final String role = reader.readString($responseFields[4]);
      final String status = reader.readString($responseFields[5]);
      return new ImeetUser(__typename, id, name, mobile, role, status);
    }
  }
}
