/*
 * Binds the GraphQL ID and ISO8601DateTime scalars to kotlin.String and threeten OffsetDateTime by
 * their fully qualified class names.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName() = "ID"

    override fun className() = "kotlin.String"
  },

  ISO8601DATETIME {
    override fun typeName() = "ISO8601DateTime"

    override fun className() = "org.threeten.bp.OffsetDateTime"
  };
}
