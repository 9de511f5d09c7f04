/*
 * A private function object that returns its String argument unchanged, typed as CharSequence.
 */
package com.dornerio.tbapp.repo.repositories

private object IdentityStringMapper : (String) -> CharSequence {
    override fun invoke(s: String): CharSequence = s
}
