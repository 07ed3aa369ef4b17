package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.OptionsRestrictionsRestModel
import com.obletix.survey.OptionsRestrictions

class OptionsRestrictionsConverter : Converter<OptionsRestrictionsRestModel, OptionsRestrictions> {

    /**
     * No visible labels means every option is visible; a missing default stays null.
     */
    override fun convert(value: OptionsRestrictionsRestModel): OptionsRestrictions = OptionsRestrictions(
        visible = value.visible_labels.orEmpty(),
        default = value.default_value
    )
}
