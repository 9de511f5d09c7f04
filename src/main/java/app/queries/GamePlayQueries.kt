/*
 * Holds a field map for a played game's campaign, including its coupon code and short description.
 */
package app.queries

class GamePlayQueries {
    companion object{
        val schema = """{"gamePlayedDetails":{"gameCampaign":{"campaignId":1,"campaignType":1,"isHidden":1,"userType":1,"prePlayLottie":1,"prePlayText":1,"postPlayLottie":1,"postPlayText":1,"rewardWon":1,"coupon":{"code":1,"shortDesc":1},"expiresOn":1,"sessions":1,"deeplink":1}}}"""
    }
}
