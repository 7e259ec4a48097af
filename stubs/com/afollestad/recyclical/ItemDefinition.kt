// Stand-in for recyclical's ItemDefinition (not served here): the type of an item definition.
package com.afollestad.recyclical

interface ItemDefinition<IT, VH>
