/*
 * Shows a contact's profile picture in a rounded image view bound from an inflated layout, with
 * init called once per contact to refresh the picture.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.model.Contact

class ContactView : RelativeLayout {

    private lateinit var contactPictProfil: RoundedImageView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_contact, this, true)
        contactPictProfil = findViewById(R.id.contactPictProfil)
    }

    /**
     * A null contact and a contact without a photo both pass null to setImageBitmap, clearing any
     * picture left by an earlier init call instead of keeping it.
     */
    fun init(contact: Contact?) {
        if (contact != null) {
            // getPhotoBitmap is called twice here, once for the check and once for the image.
            if (contact.getPhotoBitmap(context) != null) {
                contactPictProfil.setImageBitmap(contact.getPhotoBitmap(context))
            } else {
                contactPictProfil.setImageBitmap(null)
            }
        } else {
            contactPictProfil.setImageBitmap(null)
        }
    }
}
