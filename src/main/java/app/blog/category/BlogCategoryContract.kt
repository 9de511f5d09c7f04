/*
 * Marks the blog category contract as a RetryableQuestion, adding no members.
 */
package app.blog.category

import com.dornerio.tbapp.base_question.RetryableQuestion

interface BlogCategoryContract: RetryableQuestion
