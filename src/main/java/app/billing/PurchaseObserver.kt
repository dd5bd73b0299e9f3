package app.billing

import app.flow.MultiLambda
import app.premium.BillingManager
import com.example.zalvalix.ui.fragments.premium.PremiumFragment

/**
 * run suspends, so it must be called from a coroutine.
 */
class PurchaseObserver(private val fragment: PremiumFragment) {
    // Collects the manager's purchase results while the calling coroutine is active.
    suspend fun run() {
        BillingManager.purchaseResults.collect { MultiLambda(this.fragment, 2).invoke(it, null) }
    }
}
