/*
 * Defines a GraphQL query that asks the server for a feed of posts for a latitude and longitude
 * pair, and maps the response into nested immutable data classes. The two coordinates become the
 * query variables, exposed both as a map and through an InputFieldMarshaller, and are bound to the
 * feed field's lat and lng arguments. Parsing starts at Data.invoke, which reads Feed, which reads
 * each Post, then each Image with its Full and Thumbnail sizes. Each class's marshaller writes the
 * same fields back in the same order. Every nested class keeps a private RESPONSE_FIELDS array
 * whose indices must line up with both its invoke reader and its marshaller.
 */
package com.obletix.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.obletix.api.apollo.ApolloQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.obletix.api.type.CustomType
import okio.ByteString
import org.threeten.bp.OffsetDateTime

/**
 * Holds the two coordinates that every variables view and request body is built from. Because this
 * is a data class, two queries with equal coordinates compare equal.
 */
public data class GetFeedQuery(
  public val latitude: Double,
  public val longitude: Double
) : ApolloQuery<GetFeedQuery.Data, GetFeedQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed identifier that is the same for every instance, whatever the coordinates.
   */
  public override fun operationId(): String =
      "47f1f8037e3210894ffbdca0e5b03a08a0e458685add9eabba708f259f33f122"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes the parsed data through unchanged, so the raw and wrapped data types are the same Data
   * class.
   */
  public override fun wrapData(`data`: Data?): Data? = data

  public override fun variables(): Operation.Variables = variables

  /**
   * Builds a fresh mapper on each call. The mapper hands the reader straight to Data.invoke, which
   * walks the whole response tree.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Always sends the full query text and turns automatic persisted queries off. The overload below
   * lets the caller choose both flags.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
  OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = false,
  withQueryDocument = true,
  scalarTypeAdapters = scalarTypeAdapters
  )


  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = autoPersistQueries,
  withQueryDocument = withQueryDocument,
  scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Both valueMap and marshal read the constructor properties, so the two views of the variables
   * always agree. The keys latitude and longitude must equal the $latitude and $longitude declared
   * in QUERY_DOCUMENT and the variableName entries in Data's field arguments.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("latitude", latitude)
      put("longitude", longitude)
    }

    // Writes both coordinates as doubles, matching the non-null Float! types declared in the query
    // text.
    public override fun marshaller(): InputFieldMarshaller =
        object : InputFieldMarshaller {
      public override fun marshal(writer: InputFieldWriter) {
        writer.writeDouble("latitude", latitude)
        writer.writeDouble("longitude", longitude)
      }
    }
  }

  /**
   * The feed object. Its posts list may be absent, and null stays distinct from an empty list.
   */
  public data class Feed(
    public val __typename: String,
    public val posts: List<Post>?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The lambda receives posts, possibly null, and writes each post as a nested object
        // through that post's own marshaller.
        writer.writeList(RESPONSE_FIELDS[1], posts) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    public companion object {
      /**
       * Indices 0 and 1 are used by both marshal and invoke. Reordering this array without
       * updating both would pair values with the wrong fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("posts", "posts", null, true, null)
      )

      /**
       * Reads fields in RESPONSE_FIELDS order. A missing __typename throws at its !!. A null posts
       * list stays null, but a null entry inside a present list throws at map { it!! }.
       */
      public operator fun invoke(reader: ResponseReader): Feed = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val posts = readList(RESPONSE_FIELDS[1]) {
          it.readObject { reader -> Post.invoke(reader) }
        }?.map { it!! }
        Feed(
          __typename = __typename,
          posts = posts
        )
      }
    }
  }

  /**
   * One feed entry. Only message and shareUrl may be null; images is a required list.
   */
  public data class Post(
    public val __typename: String,
    public val createdAt: OffsetDateTime,
    public val id: String,
    public val images: List<Image>,
    public val isLiked: Boolean,
    public val isPriority: Boolean,
    public val likes: Int,
    public val message: String?,
    public val shareUrl: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // createdAt and id are custom scalars. Their fields are therefore cast to CustomTypeField
        // and converted through the scalar type adapters rather than written as plain strings.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        writer.writeList(RESPONSE_FIELDS[3], images) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        writer.writeBoolean(RESPONSE_FIELDS[4], isLiked)
        writer.writeBoolean(RESPONSE_FIELDS[5], isPriority)
        writer.writeInt(RESPONSE_FIELDS[6], likes)
        writer.writeString(RESPONSE_FIELDS[7], message)
        writer.writeString(RESPONSE_FIELDS[8], shareUrl)
      }
    }

    public companion object {
      /**
       * createdAt maps to CustomType.ISO8601DATETIME and is read as OffsetDateTime, and id maps to
       * CustomType.ID and is read as String. The optional flag is false for every field except
       * message and shareUrl, matching where invoke uses !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
            CustomType.ISO8601DATETIME, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forList("images", "images", null, false, null),
        ResponseField.forBoolean("isLiked", "isLiked", null, false, null),
        ResponseField.forBoolean("isPriority", "isPriority", null, false, null),
        ResponseField.forInt("likes", "likes", null, false, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forString("shareUrl", "shareUrl", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Post = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val createdAt = readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        // Unlike Feed.posts, images is required. A missing list throws at the first !!, and any
        // null element throws in map. An empty list is accepted.
        val images = readList(RESPONSE_FIELDS[3]) {
          it.readObject { reader -> Image.invoke(reader) }
        }!!.map { it!! }
        val isLiked = readBoolean(RESPONSE_FIELDS[4])!!
        val isPriority = readBoolean(RESPONSE_FIELDS[5])!!
        val likes = readInt(RESPONSE_FIELDS[6])!!
        // message and shareUrl are read without !!, so a null from the server passes through as
        // null.
        val message = readString(RESPONSE_FIELDS[7])
        val shareUrl = readString(RESPONSE_FIELDS[8])
        Post(
          __typename = __typename,
          createdAt = createdAt,
          id = id,
          images = images,
          isLiked = isLiked,
          isPriority = isPriority,
          likes = likes,
          message = message,
          shareUrl = shareUrl
        )
      }
    }
  }

  /**
   * One image in two sizes. Both full and thumbnail are required objects.
   */
  public data class Image(
    public val __typename: String,
    public val full: Full,
    public val thumbnail: Thumbnail
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], full.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], thumbnail.marshaller())
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("full", "full", null, false, null),
        ResponseField.forObject("thumbnail", "thumbnail", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Image = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each nested object is parsed by its own class's invoke. A null object throws at the !!
        // that follows.
        val full = readObject<Full>(RESPONSE_FIELDS[1]) {
          Full.invoke(it)
        }!!
        val thumbnail = readObject<Thumbnail>(RESPONSE_FIELDS[2]) {
          Thumbnail.invoke(it)
        }!!
        Image(
          __typename = __typename,
          full = full,
          thumbnail = thumbnail
        )
      }
    }
  }

  /**
   * Has the same fields in the same order as Full, but is a separate type because it matches the
   * thumbnail selection in the query.
   */
  public data class Thumbnail(
    public val __typename: String,
    public val height: Int,
    public val url: String,
    public val width: Int
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], height)
        writer.writeString(RESPONSE_FIELDS[2], url)
        writer.writeInt(RESPONSE_FIELDS[3], width)
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("height", "height", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forInt("width", "width", null, false, null)
      )

      /**
       * All four fields are required, so a missing height, url or width throws at its !!. For
       * example, height 120 and width 160 in the response produce Thumbnail(height = 120, width =
       * 160).
       */
      public operator fun invoke(reader: ResponseReader): Thumbnail = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val height = readInt(RESPONSE_FIELDS[1])!!
        val url = readString(RESPONSE_FIELDS[2])!!
        val width = readInt(RESPONSE_FIELDS[3])!!
        Thumbnail(
          __typename = __typename,
          height = height,
          url = url,
          width = width
        )
      }
    }
  }

  /**
   * The full-size variant. It is read and written exactly like Thumbnail, against the full
   * selection.
   */
  public data class Full(
    public val __typename: String,
    public val height: Int,
    public val url: String,
    public val width: Int
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], height)
        writer.writeString(RESPONSE_FIELDS[2], url)
        writer.writeInt(RESPONSE_FIELDS[3], width)
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("height", "height", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forInt("width", "width", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Full = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val height = readInt(RESPONSE_FIELDS[1])!!
        val url = readString(RESPONSE_FIELDS[2])!!
        val width = readInt(RESPONSE_FIELDS[3])!!
        Full(
          __typename = __typename,
          height = height,
          url = url,
          width = width
        )
      }
    }
  }

  /**
   * Root of the response. feed is nullable, so a missing feed yields Data(feed = null) instead of
   * an error.
   */
  public data class Data(
    public val feed: Feed?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // feed?.marshaller() passes null to writeObject when there is no feed.
        writer.writeObject(RESPONSE_FIELDS[0], feed?.marshaller())
      }
    }

    public companion object {
      /**
       * Describes the feed field's arguments. lat and lng each point, by variableName, to a query
       * variable, so they resolve to the values in valueMap; with latitude 52.5 and longitude
       * 13.4, the field is described as lat 52.5 and lng 13.4.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("feed", "feed", mapOf<String, Any>(
          "lat" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "latitude"
          ),
          "lng" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "longitude"
          )
        ), true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // No !! here, because a missing feed is allowed.
        val feed = readObject<Feed>(RESPONSE_FIELDS[0]) {
          Feed.invoke(it)
        }
        Data(
          feed = feed
        )
      }
    }
  }

  public companion object {
    /**
     * Returned by name(). The same name appears after the query keyword in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "GetFeedQuery"
    }

    /**
     * The raw text is trimmed at its | margins and minified once, when the companion object is
     * initialized. The selection set must list the same fields as the RESPONSE_FIELDS arrays,
     * because the readers expect every non-optional selected field to be present in the response.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetFeedQuery(${'$'}latitude: Float!, ${'$'}longitude: Float!) {
        |  feed(lat: ${'$'}latitude, lng: ${'$'}longitude) {
        |    __typename
        |    posts {
        |      __typename
        |      createdAt
        |      id
        |      images {
        |        __typename
        |        full {
        |          __typename
        |          height
        |          url
        |          width
        |        }
        |        thumbnail {
        |          __typename
        |          height
        |          url
        |          width
        |        }
        |      }
        |      isLiked
        |      isPriority
        |      likes
        |      message
        |      shareUrl
        |    }
        |  }
        |}
      """.trimMargin()
    )
  }
}
