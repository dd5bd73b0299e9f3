package app.billing

import app.flow.MultiLambda

/**
 * run suspends, so it must be called from a coroutine.
 */
class PurchaseObserver(private val manager: BillingManager) {
    // Collects the manager's repository flow until it completes.
    suspend fun run() {
        manager.repository.observe(MultiLambda(this.manager, 2))
    }
}
