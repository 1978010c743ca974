/*
 * Defines a GraphQL mutation that sends a notification message, with an optional title, to a user
 * on a site, and maps the server's reply back into Java objects. A caller creates the operation
 * through the constructor or the Builder; both reject a null message, userId or siteId, and the
 * values end up in an immutable Variables object that supplies both a value map and an input
 * marshaller. On a response, responseFieldMapper's Data.Mapper reads the sendNotification object,
 * SendNotification.Mapper reads __typename and hands the conditional type to Fragments.Mapper,
 * which builds the Notification fragment. The marshallers walk the same object tree to write the
 * values back out.
 */
package com.velnolor.idvroom.imeet;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.velnolor.idvroom.imeet.fragment.Notification;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SendNotificationMutation implements Mutation<SendNotificationMutation.Data, SendNotificationMutation.Data, SendNotificationMutation.Variables> {
  /**
   * The operation declares $message, $userId and $siteId as non-null (String!) while $title is
   * nullable, which matches the arguments the constructor checks; the selection asks for
   * __typename plus the Notification fragment's fields.
   */
  public static final String OPERATION_DEFINITION = "mutation SendNotification($message: String!, $title: String, $userId: String!, $siteId: String!) {\n"
      + "  sendNotification(message: $message, title: $title, userId: $userId, siteId: $siteId) {\n"
      + "    __typename\n"
      + "    ...Notification\n"
      + "  }\n"
      + "}";

  /**
   * The operation only spreads ...Notification by name, so the fragment body has to follow it in
   * the document sent to the server or the spread could not be resolved.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
      + "\n"
      + "fragment Notification on Notification {\n"
      + "  __typename\n"
      + "  status\n"
      + "}";

  /**
   * One shared instance, returned by name() for every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SendNotification";
    }
  };

  private final SendNotificationMutation.Variables variables;

  /**
   * title may be null; a null in any of the other three throws before Variables is created.
   */
  public SendNotificationMutation(String message, String title,
      String userId, String siteId) {
    Utils.checkNotNull(message, "message == null");
    Utils.checkNotNull(userId, "userId == null");
    Utils.checkNotNull(siteId, "siteId == null");
    variables = new SendNotificationMutation.Variables(message, title, userId, siteId);
  }

  @Override
  public SendNotificationMutation.Variables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<SendNotificationMutation.Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper, which in turn creates its own nested mappers.
    return new SendNotificationMutation.Data.Mapper();
  }

  @Override
  public SendNotificationMutation.Data wrapData(SendNotificationMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder: setters may be called in any order and repeatedly, with the last value
   * winning, and nothing is checked until build().
   */
  public static final class Builder {
    private String message;

    private String title;

    private String userId;

    private String siteId;

    /**
     * Package-private, so code outside this package gets a Builder only through builder().
     */
    Builder() {
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder siteId(String siteId) {
      this.siteId = siteId;
      return this;
    }

    public SendNotificationMutation build() {
      // Repeats the constructor's checks so a missing required value fails here; for example
      // builder().message("hi").userId("u1").build() throws because siteId is still null.
      Utils.checkNotNull(message, "message == null");
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(siteId, "siteId == null");
      return new SendNotificationMutation(message, title, userId, siteId);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return "abdcba144f0acdd418ffab1958fad3e9faf135cd1bfc465dd271342407219dd5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public static class Data implements Operation.Data {
    /**
     * One field description: sendNotification is nullable (true), and each of its four arguments
     * refers to the operation variable of the same name rather than to a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("sendNotification", "sendNotification", new UnmodifiableMapBuilder(4).put("siteId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "siteId")
          .build()).put("message", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "message")
          .build()).put("title", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "title")
          .build()).put("userId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "userId")
          .build()).build(), true, Collections.emptyList())
    };

    /**
     * May be null because the field is declared nullable; the marshaller, equals and hashCode all
     * handle that case.
     */
    final SendNotificationMutation.SendNotification sendNotification;

    /**
     * Built on the first toString call and reused; if two threads race, both build equal strings,
     * so either result is correct.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written after $hashCode, and both fields are volatile, so a thread that sees true also sees
     * the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(SendNotificationMutation.SendNotification sendNotification) {
      this.sendNotification = sendNotification;
    }

    public SendNotificationMutation.SendNotification sendNotification() {
      return this.sendNotification;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // A null sendNotification writes a null object instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], sendNotification != null ? sendNotification.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sendNotification=" + sendNotification
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SendNotificationMutation.Data) {
        SendNotificationMutation.Data that = (SendNotificationMutation.Data) o;
        // Null-safe, so two Data objects that both lack sendNotification are equal.
        return ((this.sendNotification == null) ? (that.sendNotification == null) : this.sendNotification.equals(that.sendNotification));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null sendNotification the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (sendNotification == null) ? 0 : sendNotification.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<SendNotificationMutation.Data> {
      final SendNotificationMutation.SendNotification.Mapper sendNotificationFieldMapper = new SendNotificationMutation.SendNotification.Mapper();

      @Override
      public SendNotificationMutation.Data map(ResponseReader reader) {
        // The nested reader receives a reader scoped to the sendNotification object and delegates
        // to the single SendNotification.Mapper held above.
        final SendNotificationMutation.SendNotification sendNotification = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SendNotificationMutation.SendNotification>() {
          @Override
          public SendNotificationMutation.SendNotification read(ResponseReader reader) {
            return sendNotificationFieldMapper.map(reader);
          }
        });
        return new SendNotificationMutation.Data(sendNotification);
      }
    }
  }

  public static class SendNotification {
    /**
     * Two entries share the "__typename" key: the first reads it as a required string, and the
     * second is a fragment field limited to Notification whose conditional read produces the
     * Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Notification"))
    };

    final String __typename;

    final SendNotificationMutation.SendNotification.Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SendNotification(String __typename, SendNotificationMutation.SendNotification.Fragments fragments) {
      // Both values are required, so a response missing __typename or a matching fragment fails
      // here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public SendNotificationMutation.SendNotification.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go into the same writer, placing them beside __typename rather
          // than in a nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SendNotification{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SendNotificationMutation.SendNotification) {
        SendNotificationMutation.SendNotification that = (SendNotificationMutation.SendNotification) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<SendNotificationMutation.SendNotification> {
      final SendNotificationMutation.SendNotification.Fragments.Mapper fragmentsFieldMapper = new SendNotificationMutation.SendNotification.Fragments.Mapper();

      @Override
      public SendNotificationMutation.SendNotification map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the concrete type name as conditionalType, which Fragments.Mapper
        // uses to decide whether the Notification fragment applies.
        final SendNotificationMutation.SendNotification.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<SendNotificationMutation.SendNotification.Fragments>() {
          @Override
          public SendNotificationMutation.SendNotification.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.mapFragments(reader, conditionalType);
          }
        });
        return new SendNotificationMutation.SendNotification(__typename, fragments);
      }
    }

    public static class Fragments {
      final Notification notification;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      /**
       * A Fragments object always holds a Notification, which lets equals and hashCode below call
       * it without a null guard.
       */
      public Fragments(Notification notification) {
        this.notification = Utils.checkNotNull(notification, "notification == null");
      }

      public Notification notification() {
        return this.notification;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final Notification notification = Fragments.this.notification;
            if (notification != null) {
              notification.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "notification=" + notification
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SendNotificationMutation.SendNotification.Fragments) {
          SendNotificationMutation.SendNotification.Fragments that = (SendNotificationMutation.SendNotification.Fragments) o;
          return this.notification.equals(that.notification);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= notification.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final Notification.Mapper notificationFieldMapper = new Notification.Mapper();

        public Mapper() {
        }

        /**
         * Untyped entry point; delegates to {@link #mapFragments(m, String)}.
         */
        public Object map(ResponseReader reader, String conditionalType) throws IOException {
          // Gives the same result as mapFragments, typed as Object.
          return mapFragments(reader, conditionalType);
        }

        public SendNotificationMutation.SendNotification.Fragments mapFragments(ResponseReader reader, String conditionalType) {
          Notification notification = null;
          // The fragment is mapped only for a type listed in Notification.POSSIBLE_TYPES; any
          // other conditionalType leaves notification null, and the check below throws rather than
          // producing an empty Fragments.
          if (Notification.POSSIBLE_TYPES.contains(conditionalType)) {
            notification = notificationFieldMapper.map(reader);
          }
          return new SendNotificationMutation.SendNotification.Fragments(Utils.checkNotNull(notification, "notification == null"));
        }
      }
    }
  }

  /**
   * Immutable set of the four arguments, kept both as fields for the accessors and marshaller and
   * as entries in valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final String message;

    private final String title;

    private final String userId;

    private final String siteId;

    /**
     * LinkedHashMap keeps the insertion order message, title, userId, siteId; transient leaves it
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String message, String title, String userId,
        String siteId) {
      this.message = message;
      this.title = title;
      this.userId = userId;
      this.siteId = siteId;
      // title is stored even when null, so the map always holds four keys.
      this.valueMap.put("message", message);
      this.valueMap.put("title", title);
      this.valueMap.put("userId", userId);
      this.valueMap.put("siteId", siteId);
    }

    public String message() {
      return message;
    }

    public String title() {
      return title;
    }

    public String userId() {
      return userId;
    }

    public String siteId() {
      return siteId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the four variables in the same order as the value map, title included even when
          // it is null.
          writer.writeString("message", message);
          writer.writeString("title", title);
          writer.writeString("userId", userId);
          writer.writeString("siteId", siteId);
        }
      };
    }
  }
}
