// Stand-in for recyclical's RealItemDefinition (not served here): the concrete item definition type.
package com.afollestad.recyclical.itemdefinition

import com.afollestad.recyclical.ItemDefinition

class RealItemDefinition<IT, VH> : ItemDefinition<IT, VH>
