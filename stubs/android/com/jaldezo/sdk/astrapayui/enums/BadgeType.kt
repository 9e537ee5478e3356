// Stand-in for the maker's UI kit (astrapayui), which is not available here: the badge styles the
// SDK uses.
package com.jaldezo.sdk.astrapayui.enums

enum class BadgeType {
    LIGHT,
    DANGER
}
