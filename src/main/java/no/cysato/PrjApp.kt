/*
 * Concrete application class that adds nothing and inherits all startup from BaseApp.
 */
package no.cysato

class PrjApp : BaseApp()
