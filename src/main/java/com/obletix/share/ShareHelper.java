/*
 * Shares plain text, an image by file path, or a Post.
 */
package com.obletix.share;

import com.obletix.post.Post;

public interface ShareHelper {
    void text(String text);
    void image(String path);
    void content(Post post);
}
