// Adapter: the app's shortened names for Retrofit's HTTP annotations; each is Retrofit's own annotation, so Retrofit reads them.
package t01

typealias GET = retrofit2.http.GET
typealias f_2 = retrofit2.http.GET
typealias o_2 = retrofit2.http.POST
typealias Query = retrofit2.http.Query
typealias t = retrofit2.http.Query
typealias u_2 = retrofit2.http.QueryMap
typealias s_2 = retrofit2.http.Path
typealias a_2 = retrofit2.http.Body
typealias y_2 = retrofit2.http.Url
typealias l_2 = retrofit2.http.Multipart
typealias q = retrofit2.http.Part
