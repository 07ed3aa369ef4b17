/*
 * Holds a like-toggle request for a post and writes it through Apollo's InputFieldWriter: postId
 * and isLiked are always written.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ToggleLikeInput(
    val postId: Int,
    val isLiked: Boolean,
    val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter): Unit {
      writer.writeInt("postId",postId)
      writer.writeBoolean("isLiked",isLiked)
      // Left out of the request unless set, since it defaults to Input.absent().
      if (clientMutationId.defined) {
        writer.writeString("clientMutationId",clientMutationId.value)
      }
    }
  }
}
