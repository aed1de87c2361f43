/*
 * Both helpers run the block on a new transaction, commit it and return it; inTransactionNow also
 * executes pending transactions so the change is applied before it returns.
 */
package no.cysato.presentation.common.fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) = beginTransaction().apply {
    func()
    commit()
}

fun FragmentManager.inTransactionNow(func: FragmentTransaction.() -> Unit) = beginTransaction().apply {
    func()
    commit()
    this@inTransactionNow.executePendingTransactions()
}
