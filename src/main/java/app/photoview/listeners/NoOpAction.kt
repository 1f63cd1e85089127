/*
 * PhotoAction whose perform does nothing; ShowSavedPhotoMessage passes it to runAction.
 */
package app.photoview.listeners

import ads.mediation.core.PhotoAction

class NoOpAction : PhotoAction {

    override fun perform() {

    }
    
}
